package com.evnovio.babymonitor.host

import android.media.AudioRecord
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

/**
 * The device's microphone behind AudioRecord (Robolectric's audio source), as the system gives it:
 * while a recorder records, a blocking read returns the next samples of [sound] once they have been
 * heard, in real time; a stopped recorder reads nothing.
 */
object Microphone {

    /** What the microphone hears: sample n at the recorder's rate. Silence from [install] on. */
    @Volatile
    var sound: (Long) -> Short = { 0 }

    /** A loud cry: 450 Hz with its octave. */
    val cry: (Long) -> Short = { n -> (sin(2 * PI * 450 * n / 44100) * 12000 + sin(2 * PI * 900 * n / 44100) * 6000).toInt().toShort() }

    private var heard = 0L
    private val records = java.util.concurrent.CopyOnWriteArrayList<AudioRecord>()

    /** The system's microphone-in-use indicator: a recorder is recording. */
    fun inUse() = records.any { it.recordingState == AudioRecord.RECORDSTATE_RECORDING }

    fun install() {
        sound = { 0 }
        ShadowAudioRecord.setSourceProvider { record -> source(record) }
    }

    private fun source(record: AudioRecord): ShadowAudioRecord.AudioRecordSource {
        records.addIfAbsent(record)
        return object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) return 0
                Thread.sleep(sizeInShorts * 1000L / record.sampleRate)
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = sound(heard++)
                return sizeInShorts
            }
        }
    }
}
