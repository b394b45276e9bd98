/*
 * Room DAO for detection_results: inserts, a Flow of all rows that re-emits when the table
 * changes, and a lookup by start-time range.
 */
package com.evnovio.babymonitor.data.journalinfo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface IDetectionResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDetectionResult(detectionResult: DetectionResult)

    @Query("SELECT * FROM detection_results")
    fun getDetectionResults(): Flow<List<DetectionResult>>

    /**
     * SQL BETWEEN includes both bounds.
     */
    @Query("select * from detection_results where startDetectionTime between :startOfDay and :endOfDay")
    suspend fun getDetectionResultByDate(startOfDay: Long, endOfDay: Long): List<DetectionResult>
}
