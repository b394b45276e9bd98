/*
 * On a frequency change, the shared night light is replaced with a copy carrying the new
 * frequency, and that copy is published as the view model's current night light.
 */
package com.evnovio.babymonitor.ui.monitor

import com.evnovio.babymonitor.data.nightlight.NightLight
import kotlin.jvm.internal.Ref

class FrequencyChangedHandler(
    private val nightLight: Ref.ObjectRef<NightLight>,
    private val fragment: ParentConnectedFragment
) : (Int) -> Unit {
    override fun invoke(freq: Int) {
        nightLight.element = nightLight.element.copy(animationFrequency = freq)
        fragment.nightLightViewModel.setCurrentNightLight(nightLight.element)
    }
}
