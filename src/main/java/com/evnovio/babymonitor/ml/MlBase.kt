/*
 * Turns live audio into a journal of cry and calm periods. Audio buffers arriving in
 * putDataForMLBase become scaled spectrograms that are passed to MLEngine, and the labels it
 * produces return through onImageLabeled. Those labels are grouped in eventStack, and each group
 * is saved as a JournalInfo spanning startTime to now. init must run before startDetection has any
 * effect. release drops the recorder, engine and spectrogram, so init has to be called again
 * afterwards.
 */
package com.evnovio.babymonitor.ml

import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.engine.audio.BMRecorder
import com.evnovio.babymonitor.engine.audio.IRecorder
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo
import javax.inject.Inject

class MlBase @Inject constructor(private val journalInfoRepo: IJournalInfoRepo): MLEngine.IMlEngineListener, IRecorder.IRecorderListener {

    companion object {
        private const val SAMPLE_RATE = 44100
        private const val CHANNEL_COUNT = 1
        /**
         * Number of calm labels tolerated in the middle of a cry before the cry group is closed.
         */
        private const val MAX_CRY_WITHIN_SILENT_COUNT = 3
        /**
         * Group sizes at which an unbroken run of calm or cry labels is saved as one journal
         * entry.
         */
        private const val MAX_SILENT_COUNT = 5
        private const val MAX_CRY_COUNT = 5
        const val CRY = 1
        const val CALM = 0
    }

    private var recorder: BMRecorder? = null
    private var mlEngine: MLEngine? = null
    private var spectrogram: Spectrogram? = null
    private var mlBaseListener: IMLBaseListener? = null

    private val eventStack = mutableListOf<Int>()
    private var startTime = System.currentTimeMillis()
    /**
     * -1 means no cry tolerance window is open. A value of 0 or more counts the calm labels heard
     * since the last cry, and those labels are not added to the stack.
     */
    private var silentDuringCryCount = -1

    /**
     * Each component is created only if missing. Repeated calls keep the existing recorder, engine
     * and spectrogram but replace the listener.
     */
    fun init(listener: IMLBaseListener) {
        mlBaseListener = listener
        if (recorder == null) {
            recorder = BMRecorder(SAMPLE_RATE, CHANNEL_COUNT, this)
        }
        if (mlEngine == null) {
            mlEngine = MLEngine(this)
        }
        if (spectrogram == null) {
            spectrogram = Spectrogram()
            spectrogram!!.init(SAMPLE_RATE, 512)
        }
    }

    fun startDetection() {
        val state = recorder?.state
        if (state != null && state != IRecorder.State.RECORDING) {
            recorder?.resumeRecorder()
            // Resetting startTime makes the next journal entry begin at the resume rather than at
            // the earlier pause.
            startTime = System.currentTimeMillis()
        }
    }

    fun pauseDetection() {
        if (recorder?.state == IRecorder.State.RECORDING) {
            recorder?.pauseRecorder()
        }
    }

    fun release() {
        recorder?.release()
        recorder = null
        mlEngine = null
        spectrogram = null
        startTime = System.currentTimeMillis()
        eventStack.clear()
        silentDuringCryCount = -1
    }

    override fun onImageLabeled(label: Int) {
        // Example: CRY, CALM, CALM, CALM, CALM gives the stack [CRY], and the counter moves 0, 1,
        // 2, 3 over the first three calms. The fourth calm finds the counter at 3, saves the cry
        // entry and starts a new group [CALM]. Five plain calm labels in a row save one calm
        // entry.
        when (label) {
            CALM -> {
                // The first calm after a cry opens the tolerance counter instead of ending the
                // cry.
                if (eventStack.isNotEmpty() && eventStack.last() == CRY && silentDuringCryCount == -1) {
                    silentDuringCryCount = 0
                }
                if (silentDuringCryCount in 0 until MAX_CRY_WITHIN_SILENT_COUNT) {
                    silentDuringCryCount++
                } else if (silentDuringCryCount >= MAX_CRY_WITHIN_SILENT_COUNT) {
                    processStack()
                    eventStack.add(label)
                } else {
                    eventStack.add(label)
                    if (eventStack.size >= MAX_SILENT_COUNT) {
                        processStack()
                    }
                }
            }

            CRY -> {
                // A cry inside the tolerance window closes it, so the calm labels heard meanwhile
                // count as part of the cry.
                if (silentDuringCryCount >= 0) {
                    silentDuringCryCount = -1
                }
                // A cry after calm labels saves the calm group first, so every saved entry holds
                // only one kind of label.
                if (eventStack.isNotEmpty() && eventStack.last() == CALM) {
                    processStack()
                }
                eventStack.add(label)
                if (eventStack.size >= MAX_CRY_COUNT) {
                    processStack()
                }
            }

        }
    }

    private fun processStack() {
        // With an empty stack nothing is saved and startTime stays where it was.
        if (eventStack.isEmpty()) return
        // The stack only ever holds one kind of label, so its first element names the entry.
        val label = eventStack.first()
        val stopTime = System.currentTimeMillis()
        journalInfoRepo.saveJournalInfo(JournalInfo(label, startTime, stopTime))
        eventStack.clear()
        // The next entry starts where this one stopped, so consecutive entries leave no gaps.
        startTime = stopTime
        silentDuringCryCount = -1
    }

    override fun putDataForMLBase(data: ShortArray) {
        spectrogram?.apply {
            val fSignal = make(data)
            // Each value is divided by Short.MAX_VALUE (32767) before the array goes to the engine
            // along with the spectrogram's width and height.
            for (i in fSignal.indices) fSignal[i] /= Short.MAX_VALUE
            mlEngine?.putSpectrogram(fSignal, width, height)
        }
    }

    override fun onRecorderState(state: IRecorder.State) {
        mlBaseListener?.onRecorderStateChanged(state)
    }

    interface IMLBaseListener {
        fun onRecorderStateChanged(state: IRecorder.State)
    }
}
