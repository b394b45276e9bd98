/*
 * Every emitted filtered list goes straight into the adapter and replaces the list it held;
 * nothing is compared or filtered here.
 */
package com.evnovio.babymonitor.ui.monitor

import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.ui.adapters.NightLightsAdapter
import kotlinx.coroutines.flow.FlowCollector

class FilteredNightLightsCollector(
    private val nightLightAdapter: NightLightsAdapter
) : FlowCollector<List<NightLight>> {
    override suspend fun emit(value: List<NightLight>) {
        nightLightAdapter.nightLights = value
    }
}
