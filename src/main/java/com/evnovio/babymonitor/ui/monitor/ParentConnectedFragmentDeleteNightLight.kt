/*
 * Deleting a night light only goes through the fragment's permission prompt here.
 */
package com.evnovio.babymonitor.ui.monitor

import com.evnovio.babymonitor.data.nightlight.NightLight

suspend fun ParentConnectedFragment.deleteNightLight(nightLight:NightLight) {
        askPermissionForDeleteNightLight(nightLight)
    }
