/*
 * Collects the current night light through CurrentNightLightCollector, which writes into the
 * holder and interval the caller passes in; the call suspends while the flow is collected.
 */
package com.evnovio.babymonitor.ui.monitor

import kotlin.jvm.internal.Ref
import com.evnovio.babymonitor.data.nightlight.NightLight

class ObserveCurrentNightLight(
    private val fragment: ParentConnectedFragment,
    private val nightLight: Ref.ObjectRef<NightLight>,
    private val runnable: Runnable,
    private val interval: Ref.LongRef
) {
    suspend operator fun invoke() {
        fragment.nightLightViewModel.currentNightLight
            .collect(CurrentNightLightCollector(nightLight, fragment, runnable, interval))
    }
}
