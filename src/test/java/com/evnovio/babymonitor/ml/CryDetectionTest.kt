/*
 * Runs MlBase and Spectrogram against an in-memory Room database through JournalInfoRepo, then
 * checks the entries that end up in repo.journalUpdates. One test feeds raw tone buffers through
 * putDataForMLBase with Microphone installed. Another calls onImageLabeled directly with a
 * sequence of labels. A third checks Spectrogram's frame layout and magnitudes.
 */
package com.evnovio.babymonitor.ml

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.db.BabyMonitorDataBase
import com.evnovio.babymonitor.engine.audio.IRecorder
import com.evnovio.babymonitor.host.Microphone
import com.evnovio.babymonitor.repositories.journal.JournalInfoRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CryDetectionTest {

    /**
     * Main-thread queries are allowed because the repo is called straight from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BabyMonitorDataBase::class.java)
        .allowMainThreadQueries().build()
    private val repo = JournalInfoRepo(db.journalInfoDao(), db.detectionResultDao())
    private val mlBase = MlBase(repo)

    @After
    fun close() {
        // mlBase is released before the database it writes to is closed.
        mlBase.release()
        db.close()
    }

    /**
     * One second of sine at a 44100 Hz sample rate, so 44100 samples.
     */
    private fun tone(hz: Double, amplitude: Double) =
        ShortArray(44100) { (sin(2 * PI * hz * it / 44100) * amplitude).toInt().toShort() }

    @Test
    fun spectrogramHoldsEachFramesMagnitudesFromDcToNyquist() {
        val spectrogram = Spectrogram().apply { init(44100, 512) }
        // bin 16 of 512 at 44100 Hz; a Hann-windowed tone keeps half its amplitude at its bin
        val data = spectrogram.make(tone(16 * 44100 / 512.0, 16000.0))
        assertEquals(171, spectrogram.width)
        // 257 = 512 / 2 + 1 bins, from DC to Nyquist.
        assertEquals(257, spectrogram.height)
        // Frames are laid out one after another, 257 floats each, so frame 50 starts at 50 × 257.
        val frame = data.copyOfRange(50 * 257, 51 * 257)
        assertEquals(16, frame.indices.maxByOrNull { frame[it] })
        assertEquals(8000f, frame[16], 10f)
        assertEquals(0f, frame[100], 1f)
        spectrogram.release()
    }

    @Test
    fun loudCryBuffersMakeACryEntryAndSilentOnesACalmEntry() {
        Microphone.install()
        mlBase.init(object : MlBase.IMLBaseListener {
            override fun onRecorderStateChanged(state: IRecorder.State) {}
        })
        // Five seconds of loud tone followed by five seconds of silence must give exactly one CRY
        // entry and then one CALM entry.
        repeat(5) { mlBase.putDataForMLBase(tone(450.0, 15000.0)) }
        repeat(5) { mlBase.putDataForMLBase(ShortArray(44100)) }
        assertEquals(listOf(MlBase.CRY, MlBase.CALM), repo.journalUpdates.value.map { it.babyState })
    }

    @Test
    fun aShortPauseStaysInTheCryAndALongerOneEndsIt() {
        // Labels are passed one at a time in three runs: a run with a three-label pause inside it,
        // a run ending in zeros, and four more zeros. The expected result is two CRY entries and
        // then one CALM.
        val labels = listOf(1, 1, 0, 0, 0, 1, 1, 1) + listOf(1, 0, 0, 0, 0) + listOf(0, 0, 0, 0)
        labels.forEach { mlBase.onImageLabeled(it) }
        val entries = repo.journalUpdates.value
        assertEquals(listOf(MlBase.CRY, MlBase.CRY, MlBase.CALM), entries.map { it.babyState })
        // each entry starts where the one before it ended
        assertEquals(entries.dropLast(1).map { it.finishTime }, entries.drop(1).map { it.startTime })
    }
}
