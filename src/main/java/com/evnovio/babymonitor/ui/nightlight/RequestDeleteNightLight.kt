/*
 * Delegates a delete request to askPermissionForDeleteNightLight and returns whatever that call
 * returns.
 */
package com.evnovio.babymonitor.ui.nightlight

import com.evnovio.babymonitor.data.nightlight.NightLight

internal fun NightLightsFragment.requestDeleteNightLight(nightLight: NightLight) = askPermissionForDeleteNightLight(nightLight)
