/*
 * Keeps one monitoring session's journal in memory and derives two views from it. saveJournalInfo
 * appends each interval to the raw list, republishes a copy and folds the interval's duration into
 * a running cry/calm DetectionResult. setLastInfo separately builds a compacted list of non-CALM
 * intervals. This state lives only in fields, so clearData starts a fresh session. Persisted
 * DetectionResult rows pass straight through to the DAO.
 */
package com.evnovio.babymonitor.repositories.journal

import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.data.journalinfo.IDetectionResultDao
import com.evnovio.babymonitor.data.journalinfo.IJournalInfoDao
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.ml.MlBase
import com.evnovio.babymonitor.utils.getEmptyDetectionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class JournalInfoRepo (private val journalInfoDao: IJournalInfoDao,
                       private val detectionResultDao: IDetectionResultDao
): IJournalInfoRepo {

    /**
     * Zero means no interval has been seen yet. The first saved interval's start becomes the
     * session start, and it stays fixed until clearData resets it.
     */
    private var startDetectionTime: Long = 0
    private val emptyResult = getEmptyDetectionResult()

    private val journalInfoList = mutableListOf<JournalInfo>()

    private val _journalUpdates = MutableStateFlow<List<JournalInfo>>(emptyList())
    override val journalUpdates: StateFlow<List<JournalInfo>>
        get() = _journalUpdates.asStateFlow()

    override fun saveJournalInfo(journalInfo: JournalInfo){
        journalInfoList.add(journalInfo)
        // Publishes a snapshot copy, so collectors never hold the mutable list and the StateFlow
        // receives a new value to emit.
        _journalUpdates.value = journalInfoList.toList()
        setDetectionResult(journalInfo)
    }

    private val _processedJournalInfo = MutableStateFlow<List<JournalInfo>>(emptyList())
    override val processedJournalInfo: StateFlow<List<JournalInfo>>
        get() = _processedJournalInfo.asStateFlow()

    // Adjacent intervals (previous finish == new start) are merged into one entry
    override fun setLastInfo(journalInfo: JournalInfo){
        // CALM intervals are dropped here only; saveJournalInfo still counts them as calm time.
        if (journalInfo.babyState == MlBase.CALM) return
        val processedList = _processedJournalInfo.value.toMutableList()
        if (processedList.isEmpty()) {
            processedList.add(journalInfo)
        } else {
            val prevInfo = processedList.last()
            // Merge example: a last entry of 100–200 and a new interval of 200–350 become one
            // entry of 100–350 with the new interval's state. Any gap or overlap appends instead.
            if (prevInfo.finishTime==journalInfo.startTime) {
                val newInfo = JournalInfo(
                    journalInfo.babyState,
                    prevInfo.startTime,
                    journalInfo.finishTime
                )
                processedList[processedList.size - 1] = newInfo
            } else {
                processedList.add(journalInfo)
            }
        }
        // Assigning a fresh list is what notifies collectors, because the current value is never
        // mutated in place.
        _processedJournalInfo.value = processedList
    }

    private val _detectionResult = MutableStateFlow(emptyResult)
    override val detectionResult: StateFlow<DetectionResult>
        get() = _detectionResult

    private fun setDetectionResult(journalInfo: JournalInfo) {
        if (startDetectionTime==0L) {
            startDetectionTime = journalInfo.startTime
        }
        val currentResult = _detectionResult.value
        var cryTime = currentResult.cryTime
        var calmTime = currentResult.calmTime
        // Starts from the previous totals, so only the field matching this interval's state
        // changes. The id stays 0, and the percentages are replaced by the copy below.
        val detectionResult = DetectionResult(0,startDetectionTime,cryTime,calmTime,0f,0f)
        // Only CRY counts as crying; every other state, CALM included, adds to calm time.
        if (journalInfo.babyState==MlBase.CRY) {
            cryTime = cryTime +  (journalInfo.finishTime - journalInfo.startTime)
            detectionResult.cryTime = cryTime
        } else {
            calmTime = calmTime + (journalInfo.finishTime - journalInfo.startTime)
            detectionResult.calmTime = calmTime
        }

        val total = cryTime + calmTime
        // Example: cry 30 and calm 90 give a total of 120, so 25% cry and 75% calm. A zero total
        // yields 0% for both instead of dividing by zero.
        val cryPercentage = if (total > 0) (cryTime * 100.0 / total) else 0.0
        val calmPercentage = if (total > 0) (calmTime * 100.0 / total) else 0.0

        _detectionResult.value = detectionResult.copy(cryPercentage = cryPercentage.toFloat(), calmPercentage = calmPercentage.toFloat())
    }

    /**
     * Resets every in-memory view and the session start but leaves persisted DetectionResult rows
     * untouched.
     */
    override fun clearData(){
        journalInfoList.clear()
        _journalUpdates.value = emptyList()
        _processedJournalInfo.value = emptyList()
        _detectionResult.value = emptyResult
        startDetectionTime = 0L
    }

    override val detectionResults: Flow<List<DetectionResult>>
        get() = detectionResultDao.getDetectionResults()

    override suspend fun getDetectionResultByDate(startOfDay: Long, endOfDay: Long) = detectionResultDao.getDetectionResultByDate(startOfDay,endOfDay)

    override suspend fun insertDetectionResult(detectionResult: DetectionResult){
        detectionResultDao.insertDetectionResult(detectionResult)
    }
}
