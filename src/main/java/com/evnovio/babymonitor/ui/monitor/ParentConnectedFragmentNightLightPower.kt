/*
 * Builds a callback that applies power changes to a shared night-light holder.
 */
package com.evnovio.babymonitor.ui.monitor

import com.evnovio.babymonitor.data.nightlight.NightLight
import kotlin.jvm.internal.Ref

/**
 * Each call stores a copy with the new power in the holder, then sends it to the view model.
 */
fun ParentConnectedFragment.nightLightPower(nightLight: Ref.ObjectRef<NightLight>): (power:Int)->Unit = { power ->
            nightLight.element = nightLight.element.copy(power = power)
            nightLightViewModel.setCurrentNightLight(nightLight.element)
        }
