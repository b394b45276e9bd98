/*
 * Contract that keeps in-memory session state, exposed as StateFlows and reset by clearData, apart
 * from persisted DetectionResult records, which are read as a Flow or by time range and written
 * through suspend calls.
 */
package com.evnovio.babymonitor.repositories.journal

import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IJournalInfoRepo {

    fun saveJournalInfo(journalInfo: JournalInfo)

    val journalUpdates: StateFlow<List<JournalInfo>>

    val processedJournalInfo: StateFlow<List<JournalInfo>>

    fun setLastInfo(journalInfo: JournalInfo)

    val detectionResult: StateFlow<DetectionResult>

    suspend fun getDetectionResultByDate(startOfDay: Long, endOfDay: Long) : List<DetectionResult>

    val detectionResults: Flow<List<DetectionResult>>

    suspend fun insertDetectionResult(detectionResult: DetectionResult)

    fun clearData()
}
