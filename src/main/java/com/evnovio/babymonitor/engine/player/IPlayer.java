/*
 * Contract for a player driven by play, pause and stop that reports PlaybackState changes to a
 * StateListener and playback progress, as a fraction of the track, to an OnSoundDurationListener.
 */
package com.evnovio.babymonitor.engine.player;

public interface IPlayer {

    interface StateListener{
        void onPlayback(PlaybackState state);
    }

    interface OnSoundDurationListener{
        void onCurrentPosition(float fraction);
    }

    void setPlayerStateListener(StateListener stateListener);

    void setSoundDurationListener(OnSoundDurationListener durationListener);

    void play();

    void stop();

    void pause();

    PlaybackState getPlaybackState();

    void setVolume(float volume);

    enum PlaybackState{
        IDLE, PLAY, PAUSE, STOP
    }
}
