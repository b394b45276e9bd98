/*
 * Wraps one MediaPlayer that plays a single audio track from a Uri at a time, tracks each
 * transport call in a PlaybackState and reports every change to one optional listener. addTrack
 * resets the player and prepares the new track asynchronously. Once the track is prepared it is
 * left paused, and its audio session id is passed to the listener. release ends the player,
 * reports IDLE and then drops the listener.
 */
package com.evnovio.babymonitor.engine.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.engine.player.RecordsPlayer.OnRecordsPlayerListener.PlaybackState
import java.io.IOException

class RecordsPlayer {

    companion object {
        private const val TAG = "RecordsPlayer"
    }

    private val mediaPlayer = MediaPlayer()
    /**
     * Set only by the transport methods and the completion callback, so it records the last
     * request made rather than a value read back from MediaPlayer.
     */
    private var state = PlaybackState.IDLE
    private var playerListener: OnRecordsPlayerListener? = null


    fun addTrack(path: Uri): Boolean {
        Log.d(TAG, "path $path")
        // Resetting first returns the player to its idle state so a new data source can be set
        // over the previous track.
        mediaPlayer.reset()

        mediaPlayer.setAudioAttributes (
                    AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
        )

        try {
            mediaPlayer.setDataSource(App.context, path)
        } catch (e: IOException) {
            // For an unreadable source false is returned before prepareAsync, so no prepare is
            // started for this track.
            return false
        }
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnPreparedListener {
            playerListener?.onAddRecord(mediaPlayer.audioSessionId)
            // Starting and then pausing leaves the prepared track paused, so the listener sees
            // PLAY followed by PAUSE.
            play()
            pause()
        }
        mediaPlayer.setOnCompletionListener {
            // Reaching the end is reported as PAUSE, not STOP, so a later play starts the finished
            // track again.
            state = PlaybackState.PAUSE
            playerListener?.onRecordsPlayerStateChanged(state)
        }

        return true
    }

    fun setPlayerStateListener(onRecordsPlayerListener: OnRecordsPlayerListener) {
        playerListener = onRecordsPlayerListener
    }

    fun play() {
        mediaPlayer.start()
        state = PlaybackState.PLAY
        playerListener?.onRecordsPlayerStateChanged(state)
    }



    fun stop() {
        mediaPlayer.stop()
        state = PlaybackState.STOP
        playerListener?.onRecordsPlayerStateChanged(state)
    }

    fun pause() {
        mediaPlayer.pause()
        state = PlaybackState.PAUSE
        playerListener?.onRecordsPlayerStateChanged(state)
    }

    fun release() {
        mediaPlayer.release()
        state = PlaybackState.IDLE
        playerListener?.onRecordsPlayerStateChanged(state)
        // The listener hears IDLE before it is dropped.
        playerListener = null
    }

    interface OnRecordsPlayerListener {
        fun onRecordsPlayerStateChanged(state: PlaybackState)
        /**
         * Has an empty default body, so implementers may skip it. It is called from the prepared
         * callback with the player's audio session id.
         */
        fun onAddRecord(audioSessionID: Int) {}

        enum class PlaybackState {
            IDLE,
            PLAY,
            PAUSE,
            STOP
        }
    }

}
