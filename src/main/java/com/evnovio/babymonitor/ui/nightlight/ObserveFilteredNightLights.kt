/*
 * Suspends while collecting the view model's filtered lights, handing each emitted list to the
 * adapter.
 */
package com.evnovio.babymonitor.ui.nightlight

import com.evnovio.babymonitor.ui.adapters.NightLightsAdapter

internal suspend fun NightLightsFragment.observeFilteredNightLights(nightLightAdapter: NightLightsAdapter) {
    nightLightViewModel.filteredNightLights.collect { lights ->
        nightLightAdapter.nightLights = lights
    }
}
