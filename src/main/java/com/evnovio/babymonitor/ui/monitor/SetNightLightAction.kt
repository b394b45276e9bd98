/*
 * Passes whatever night light is in the shared holder to the view model; the holder is read when
 * the action is invoked, not when it is constructed.
 */
package com.evnovio.babymonitor.ui.monitor

import com.evnovio.babymonitor.data.nightlight.NightLight
import kotlin.jvm.internal.Ref

class SetNightLightAction(
    private val fragment: ParentConnectedFragment,
    private val nightLight: Ref.ObjectRef<NightLight>
) {
    suspend operator fun invoke() {
        fragment.nightLightViewModel.setNightLight(nightLight.element)
    }
}
