/*
 * Collects the view model's filtered night lights into the adapter; it suspends and returns only
 * when the flow completes or the coroutine is cancelled.
 */
package com.evnovio.babymonitor.ui.monitor

import com.evnovio.babymonitor.ui.adapters.NightLightsAdapter

class LoadFilteredNightLights(
    private val fragment: ParentConnectedFragment,
    private val nightLightAdapter: NightLightsAdapter
) {
    suspend operator fun invoke() {
        fragment.nightLightViewModel.filteredNightLights
            .collect(FilteredNightLightsCollector(nightLightAdapter))
    }
}
