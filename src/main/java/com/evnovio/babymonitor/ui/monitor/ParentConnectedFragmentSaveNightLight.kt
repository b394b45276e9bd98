/*
 * Saving a night light just passes it to the view model's setNightLight.
 */
package com.evnovio.babymonitor.ui.monitor

import com.evnovio.babymonitor.data.nightlight.NightLight

suspend fun ParentConnectedFragment.saveNightLight(light:NightLight) {
        nightLightViewModel.setNightLight (light)
    }
