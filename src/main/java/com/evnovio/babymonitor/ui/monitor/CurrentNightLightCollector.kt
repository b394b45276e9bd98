/*
 * Each new current night light is stored in the shared holder and shows or hides the night-light
 * panel according to its state. The collector then refreshes the UI, posts the animation runnable
 * and recomputes the interval.
 */
package com.evnovio.babymonitor.ui.monitor

import android.view.View
import com.evnovio.babymonitor.data.nightlight.NightLight
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CurrentNightLightCollector(
    private val nightLight: Ref.ObjectRef<NightLight>,
    private val fragment: ParentConnectedFragment,
    private val runnable: Runnable,
    private val interval: Ref.LongRef
) : FlowCollector<NightLight> {
    override suspend fun emit(value: NightLight) {
        nightLight.element = value
        fragment.binding.layoutNightlight.visibility =
            if (nightLight.element.state) View.VISIBLE
            else View.GONE
        fragment.setNightLightUI(nightLight.element)
        fragment.handlerCharacters.post(runnable)
        // A higher frequency gives a shorter interval: frequency 3 gives 11000 - 3000 = 8000 ms.
        interval.element = (11_000 - nightLight.element.animationFrequency * 1_000).toLong()
    }
}
