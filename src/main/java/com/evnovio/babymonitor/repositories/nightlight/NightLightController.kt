/*
 * Implements the night light contract with an injected DAO, forwarding each call unchanged. The
 * list Flow is fetched once when the object is built.
 */
package com.evnovio.babymonitor.repositories.nightlight

import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.data.nightlight.NightLightDao

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class NightLightController @Inject constructor(private val nightLightDao: NightLightDao): INightLightController {
    /**
     * Assigned once at construction, so every read of nightLights returns the same Flow object.
     */
    override val nightLights: Flow<List<NightLight>> = nightLightDao.getNightLights()

    override suspend fun getNightLight(id: Int): NightLight? {
        return nightLightDao.getNightLight(id)
    }

    /**
     * Saving goes through insertNightLight; whether an existing entry is replaced depends on that
     * DAO method.
     */
    override suspend fun setNightLight(nightLight: NightLight) {
        nightLightDao.insertNightLight(nightLight)
    }

    override suspend fun deleteNightLight(nightLight: NightLight) {
        nightLightDao.deleteNightLight(nightLight)
    }
}
