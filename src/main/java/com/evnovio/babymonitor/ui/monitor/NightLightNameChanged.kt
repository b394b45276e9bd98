/*
 * On a rename, a renamed copy goes into the shared holder and its save is started in the view
 * lifecycle scope. The copy is also sent to the connected view model for the baby, and the
 * night-light panel is hidden.
 */
package com.evnovio.babymonitor.ui.monitor

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evnovio.babymonitor.data.nightlight.NightLight
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class NightLightNameChanged(
    private val nightLight: Ref.ObjectRef<NightLight>,
    private val fragment: ParentConnectedFragment
) : (String) -> Unit {
    override fun invoke(name: String) {
        nightLight.element = nightLight.element.copy(name = name)
        // repeatOnLifecycle suspends until the view is destroyed, so it is launched rather than
        // awaited; otherwise the steps below would never run.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            RepeatSetNightLight(fragment, nightLight).invoke()
        }
        fragment.connectedViewModel
            .setNightLightForBaby(nightLight.element)
        fragment.binding.layoutNightlight.visibility = View.GONE
    }
}
