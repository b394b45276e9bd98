/*
 * Declares night light storage: a Flow of all night lights, a suspending lookup by id that returns
 * a nullable result, and suspending save and delete.
 */
package com.evnovio.babymonitor.repositories.nightlight

import com.evnovio.babymonitor.data.nightlight.NightLight

import kotlinx.coroutines.flow.Flow

interface INightLightController {
    val nightLights: Flow<List<NightLight>>
    suspend fun getNightLight(id: Int): NightLight?
    suspend fun setNightLight(nightLight: NightLight)
    suspend fun deleteNightLight(nightLight: NightLight)
}
