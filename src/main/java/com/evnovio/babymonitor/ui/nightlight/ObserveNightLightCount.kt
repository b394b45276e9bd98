/*
 * Copies each emitted night light list into the count label and the view model's filtered list.
 */
package com.evnovio.babymonitor.ui.nightlight

internal suspend fun NightLightsFragment.observeNightLightCount() {
    nightLightViewModel.nightLights.collect { lights ->
        binding.tvAllCount.text = lights.size.toString()
        nightLightViewModel.setFilteredNightLights(lights)
    }
}
