/*
 * Connects the journal screen to a journal repository and an ML detection engine. Repository
 * streams are passed through unchanged. Screen choices (result filter, statistics date) live in
 * StateFlows, while recorder state and elapsed detection time live in LiveData. init() must run
 * first: it registers this object as the engine's listener and creates the timer, and until then
 * every timer method does nothing because the timer is null. deInit() releases the engine, the
 * repository data and the timer.
 */
package com.evnovio.babymonitor.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.data.date.DateItem
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.engine.audio.IRecorder
import com.evnovio.babymonitor.ml.MlBase
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo
import com.evnovio.babymonitor.utils.BMTimer
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class JournalViewModel @Inject constructor(
    private val journalInfoRepo: IJournalInfoRepo,
    private val mlBase: MlBase
) : ViewModel(), MlBase.IMLBaseListener, BMTimer.OnTimerRunningListener {

    private var timer: BMTimer? = null
    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)

    private val _recorderState = MutableLiveData<IRecorder.State>()
    val recorderState: LiveData<IRecorder.State> = _recorderState


    val journalUpdates = journalInfoRepo.journalUpdates
    val processedJournalInfo = journalInfoRepo.processedJournalInfo
    val currentDetectionResult = journalInfoRepo.detectionResult

    private val _detectionResultFilter = MutableStateFlow(0)
    val detectionResultFilter = _detectionResultFilter.asStateFlow()

    /**
     * Defaults to the day this view model was built.
     */
    private val _selectedStatisticsDate = MutableStateFlow(DateItem(Calendar.getInstance()))
    val selectedStatisticsDate = _selectedStatisticsDate.asStateFlow()


    /**
     * Has no value until the timer reports a time or resetTimer sets 0.
     */
    private val _detectionTime = MutableLiveData<Int>()
    val detectionTime: LiveData<Int> = _detectionTime

    fun setLastInfo(journalInfo: JournalInfo) {
        journalInfoRepo.setLastInfo(journalInfo)
    }

    fun setDetectionResultFilter(type: Int) {
        _detectionResultFilter.value = type
    }

    fun setSelectedStatisticsDate(dateItem: DateItem) {
        _selectedStatisticsDate.value = dateItem
    }

    /**
     * Read once when this view model is built; setNightMode writes both it and the preference.
     */
    private var _nightMode = sp.getBoolean("key_night_mode", false)

    val nightMode
        get() = _nightMode

    /**
     * The field changes at once, so nightMode reads the new value right away, even though apply()
     * writes the preference asynchronously.
     */
    fun setNightMode(nightMode: Boolean) {
        _nightMode = nightMode
        sp.edit()
            .putBoolean("key_night_mode", nightMode)
            .apply()
    }

    /**
     * Passing this object to the engine routes recorder state changes to onRecorderStateChanged,
     * and the timer reports ticks to onUpdateTime.
     */
    fun init() {
        mlBase.init(this)
        timer = BMTimer(this)
    }

    fun startDetection() {
        mlBase.startDetection()
    }

    fun pauseDetection() {
        mlBase.pauseDetection()
    }

    fun startTimer() {
        timer?.start()
    }

    fun stopTimer() {
        timer?.stop()
    }

    /**
     * The displayed time drops to 0 even if init() never ran and there is no timer.
     */
    fun resetTimer() {
        timer?.reset()
        _detectionTime.value = 0
    }

    /**
     * postValue lets the timer report from any thread. Rapid ticks posted before the main thread
     * runs may collapse into the latest one.
     */
    override fun onUpdateTime(time: Int) {
        _detectionTime.postValue(time)
    }

    /**
     * setValue must run on the main thread, so this callback has to arrive there.
     */
    override fun onRecorderStateChanged(state: IRecorder.State) {
        _recorderState.value = state
    }


    suspend fun getDetectionResultByDate(date: Long, nextDay: Long): List<DetectionResult> {
        return journalInfoRepo.getDetectionResultByDate(date, nextDay)
    }

    suspend fun insertDetectionResult(detectionResult: DetectionResult) {
        journalInfoRepo.insertDetectionResult(detectionResult)
    }

    /**
     * Releases the engine before clearing repository data, then frees the timer. The timer field
     * stays set, so later timer calls still reach the released timer.
     */
    fun deInit() {
        mlBase.release()
        journalInfoRepo.clearData()
        timer?.release()
    }

}
