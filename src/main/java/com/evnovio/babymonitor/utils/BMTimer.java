/*
 * Counts whole seconds on the main thread and reports each count to a listener. The first start
 * schedules a single self-reposting runnable that ticks every 1000 ms, and later starts only set
 * isRunning. Each tick reports and increments seconds only while running, so the first report is
 * 0. stop pauses, reset zeroes the count, and release cancels all callbacks.
 */
package com.evnovio.babymonitor.utils;

import android.os.Handler;
import android.os.Looper;

public class BMTimer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnTimerRunningListener
            mListener;

    private int seconds = 0;
    private boolean isRunning;
    private boolean isStarted;

    public BMTimer(OnTimerRunningListener listener) {
        mListener = listener;
    }

    /** Starts the Timer */
    public void start(){
        if (!isStarted) {
            runTimer();
            isStarted = true;
        }
        isRunning = true;
    }

    public void stop(){
        isRunning = false;
    }

    public void release() {
        isRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    public void reset(){
        seconds = 0;
        isRunning = false;
    }

    private void runTimer(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isRunning) {
                    mListener.onUpdateTime(seconds);
                    seconds++;
                }
                // The runnable reposts itself even while paused, so stop keeps the loop alive and
                // a later start resumes it without scheduling a second runnable.
                mHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Interface by which data or events are outgoing from the Timer class <br>
     */
    public interface OnTimerRunningListener {
        /**
         * to call when {@link BMTimer} counted the {@link BMTimer#seconds}
         */
        void onUpdateTime(int seconds);
    }
}
