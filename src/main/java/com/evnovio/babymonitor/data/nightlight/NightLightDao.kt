/*
 * Room access to night_lights: the lookup by id suspends and returns null when no row matches,
 * while the full list is a Flow that re-emits on table changes.
 */
package com.evnovio.babymonitor.data.nightlight

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NightLightDao {
    @Query("SELECT * FROM night_lights WHERE id = :id")
    suspend fun getNightLight(id: Int): NightLight?

    @Query("SELECT * FROM night_lights")
    fun getNightLights(): Flow<List<NightLight>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNightLight(nightLight: NightLight)

    @Delete
    suspend fun deleteNightLight(nightLight: NightLight)
}
