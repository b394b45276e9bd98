/*
 * Wraps a BMRecordSource at a validated PCM format, tracks an IDLE, RECORDING or PAUSED state and
 * reports each change to its listener. Captured sample blocks are forwarded to the listener's
 * putDataForMLBase.
 */
package com.evnovio.babymonitor.engine.audio;

import android.media.AudioDeviceInfo;

public class BMRecorder implements IRecorder, BMRecordSource.IRecordSourceListener {
    private IRecorderListener mRecorderListener;
    private State mState;
    private final BMRecordSource mAudioSource;

    public BMRecorder(int sampleRate, int channels, IRecorderListener recorderListener){
        // PcmFormat throws for rates other than 44100 or 48000 and channel counts other than 1 or
        // 2, before any source is made.
        PcmFormat pcmFormat = new PcmFormat(sampleRate, channels);
        mAudioSource = new BMRecordSource();
        // If init fails, the source stays uninitialized and later pause or resume calls throw
        // IllegalStateException.
        mAudioSource.init(pcmFormat, this);

        mRecorderListener = recorderListener;
        mState = State.IDLE;
        mRecorderListener.onRecorderState(mState);
    }

    public void updateInputDevice(AudioDeviceInfo info){
        mAudioSource.updateSourceDevice(info);
    }

    public State getState(){
        return mState;
    }

    @Override
    public void pauseRecorder() {
        mAudioSource.pause();
        // The state changes only after the source call returns, so a throw leaves the old state in
        // place.
        mState = State.PAUSED;
        mRecorderListener.onRecorderState(mState);
    }

    @Override
    public void resumeRecorder() {
        mAudioSource.resume();
        mState = State.RECORDING;
        mRecorderListener.onRecorderState(mState);
    }

    public void release(){
        mAudioSource.release();
        // The source's thread has ended by now, so no audio arrives after the listener is cleared.
        mRecorderListener = null;
    }

    @Override
    public void onAudioReady(short[] data) {
        mRecorderListener.putDataForMLBase(data);
    }
}
