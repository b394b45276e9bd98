/*
 * Plays one looping lullaby at a time from an mp3 stored under the app's files directory, wrapping
 * a single MediaPlayer. addTrack must come first: it replaces any old player, prepares the new one
 * asynchronously and starts it when ready. Until then, play and the other controls do nothing.
 * mState mirrors the player's state, and each change is sent to the state listener. A main-thread
 * handler posts a progress task that reports position fractions. stop also stops AppService.
 */
package com.evnovio.babymonitor.engine.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.AppService;
import com.evnovio.babymonitor.data.lullabies.Lullaby;

import java.io.IOException;

public enum LullabyPlayer implements IPlayer {
    INSTANCE;

    private final String TAG = "LullabyPlayer";
    /**
     * Folder prefix for tracks; a sound path "rain" resolves to "<filesDir>/lullabies/rain.mp3".
     */
    private final String SOUND_SOURCE = App.Companion.getContext().getFilesDir()+"/lullabies/";
    /**
     * Main-looper handler running the progress task; removeCallbacksAndMessages(null) clears
     * everything posted to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mMediaPlayer;
    /**
     * Tracked separately because MediaPlayer exposes no state getter; play, stop and the progress
     * task all branch on it.
     */
    private PlaybackState mState = PlaybackState.IDLE;

    private StateListener mStateListener;
    private OnSoundDurationListener mSoundDurationListener;

    @Override
    public void setPlayerStateListener(StateListener stateListener) {
        mStateListener = stateListener;
    }

    @Override
    public void setSoundDurationListener(OnSoundDurationListener durationListener) {
        mSoundDurationListener = durationListener;
    }

    /**
     * Returns true once asynchronous preparing has begun, before the file is known to be playable.
     * It returns false when setDataSource throws IOException, leaving a new player that was never
     * prepared.
     */
    public boolean addTrack(Lullaby lullaby) {
        releaseMediaPlayer();
        // The new player has not started yet, so play() from the prepared callback must not skip it.
        mState = PlaybackState.IDLE;
        mMediaPlayer = new MediaPlayer();
        try {
            // Use AudioAttributes to specify that the content is music and for playback
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());

            String path = SOUND_SOURCE + lullaby.getSoundPath() + ".mp3";
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepareAsync();
            // Playback starts on its own once preparing finishes, so callers need not call play
            // after addTrack.
            mMediaPlayer.setOnPreparedListener(mp -> play());
            // Reports PAUSE to the state listener without calling pause on the player.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mState = PlaybackState.PAUSE;
                if (mStateListener != null) {
                    mStateListener.onPlayback(mState);
                }
            });
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error setting data source", e);
        }
        return false;
    }

    @Override
    public void play() {
        // Does nothing with no player or when already PLAY, so repeated play calls neither restart
        // playback nor stack progress tasks.
        if (mMediaPlayer != null && mState != PlaybackState.PLAY) {
            try {
                mMediaPlayer.start();
                mState = PlaybackState.PLAY;
                if (mStateListener != null) {
                    mStateListener.onPlayback(mState);
                }
                // Reschedules itself every 100 ms for as long as the app runs, but reports only
                // while the state is PLAY. For example, 30000 ms into a 120000 ms track reports
                // 0.25. The one an earlier play posted is removed first, so one task runs.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mMediaPlayer != null && mState == PlaybackState.PLAY){
                            int duration = mMediaPlayer.getDuration();
                            if(duration != 0 && mSoundDurationListener != null) {
                                float currentPosition = (float) mMediaPlayer.getCurrentPosition()/duration;
                                mSoundDurationListener.onCurrentPosition(currentPosition);
                            }
                        }
                        mHandler.postDelayed(this, 100);
                    }
                });
            } catch (IllegalStateException e) {
                Log.e(TAG, "Error starting MediaPlayer", e);
            }
        }
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            try {
                // stop() is called on the player only when it is playing or marked PAUSE. STOP is
                // still set and reported otherwise, and the service is stopped either way.
                if (mMediaPlayer.isPlaying() || mState == PlaybackState.PAUSE) mMediaPlayer.stop();
                mState = PlaybackState.STOP;
                if (mStateListener != null) {
                    mStateListener.onPlayback(mState);
                }
                Context context = App.Companion.getContext();
                Intent intent = new Intent(context, AppService.class);
                context.stopService(intent);
            } catch (IllegalStateException e) {
                Log.e(TAG, "MediaPlayer stop() called in wrong state", e);
            }
        }
    }

    /**
     * Returns the player to its idle state, after which it needs a data source and preparing
     * again; addTrack does not reuse it but builds a new player.
     */
    public void reset() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.reset();
                mState = PlaybackState.IDLE;
                if (mStateListener != null) {
                    mStateListener.onPlayback(mState);
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "Error resetting MediaPlayer", e);
            }
        }
    }

    @Override
    public void pause() {
        // When the player is not playing, nothing changes and no state is reported.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
                mState = PlaybackState.PAUSE;
                if (mStateListener != null) {
                    mStateListener.onPlayback(mState);
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "Error pausing MediaPlayer", e);
            }
        }
    }

    @Override
    public PlaybackState getPlaybackState() {
        return mState;
    }

    public void seekTo(int percent) {
        if( mMediaPlayer != null) {
            try {
                // Integer math with the product taken first: a 120000 ms track at 25 gives 120000
                // * 25 / 100 = 30000 ms. This stays within int range while duration times percent
                // is under about 2.1 billion.
                mMediaPlayer.seekTo(mMediaPlayer.getDuration() * percent / 100);
            } catch (IllegalStateException e) {
                Log.e(TAG, "Error seeking MediaPlayer", e);
            }
        }
    }

    @Override
    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            // Applies the same gain to the left and right channels.
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * After this, play does nothing until addTrack builds a new player; the progress task keeps
     * rescheduling but reports nothing while the player is null.
     */
    public void release() {
        releaseMediaPlayer();
        mState = PlaybackState.IDLE;
        if (mStateListener != null) {
            mStateListener.onPlayback(mState);
        }
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Error releasing MediaPlayer", e);
            }
            // Cleared even when release throws, so every later call sees no player.
            mMediaPlayer = null;
        }
    }
}
