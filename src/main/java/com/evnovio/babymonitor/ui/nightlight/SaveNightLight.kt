/*
 * Passes a night light to the view model's setNightLight from a suspending context.
 */
package com.evnovio.babymonitor.ui.nightlight

import com.evnovio.babymonitor.data.nightlight.NightLight

internal suspend fun NightLightsFragment.saveNightLight(nightLight: NightLight) {
    nightLightViewModel.setNightLight(nightLight)
}
