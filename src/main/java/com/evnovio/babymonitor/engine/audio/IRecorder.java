/*
 * Recorder contract for pause and resume, plus a listener that hears state changes and receives
 * captured sample blocks.
 */
package com.evnovio.babymonitor.engine.audio;

public interface IRecorder {
    void pauseRecorder();
    void resumeRecorder();

    interface IRecorderListener{
        void onRecorderState(State state);
        void putDataForMLBase(short[] data);
    }

    enum State {IDLE, RECORDING, PAUSED}
}
