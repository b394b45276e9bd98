/*
 * Saves the shared night light each time the view lifecycle reaches CREATED, and suspends until
 * that lifecycle is destroyed.
 */
package com.evnovio.babymonitor.ui.monitor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evnovio.babymonitor.data.nightlight.NightLight
import kotlin.jvm.internal.Ref

class RepeatSetNightLight(
    private val fragment: ParentConnectedFragment,
    private val nightLight: Ref.ObjectRef<NightLight>
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // A new action is made on each run, and it reads the holder when it is invoked.
            SetNightLightAction(fragment, nightLight).invoke()
        }
    }
}
