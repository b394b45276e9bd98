/*
 * Captures mono 16-bit PCM from the microphone with AudioRecord and hands it to a listener from a
 * background thread, in blocks of 44100 samples. init builds the recorder and starts the reading
 * thread; resume and pause start and stop capture; release ends the thread before it frees the
 * recorder. The isInitialized flag is shared between the caller's thread and the read loop. It
 * keeps the loop running and decides which calls are allowed.
 */
package com.evnovio.babymonitor.engine.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class BMRecordSource{
    private AudioRecord mRecorder;
    private Thread mThread;
    // Cleared by release() on another thread than the read loop's.
    private volatile boolean isInitialized = false;

    public boolean init(PcmFormat format, IRecordSourceListener listener){
        mRecordSourceListener = listener;

        isInitialized = createAudioRecorder(format);

        // The thread is started even when the recorder failed to set up; isInitialized is then
        // false, so the loop exits at once.
        mThread = new Thread(() -> {
            while (isInitialized){
                // A new array on every pass, so a listener may keep the buffer it receives.
                short[] buffer = new short[44100];
                int result = mRecorder.read(buffer, 0, buffer.length);
                // Only a completely filled buffer is delivered. A short read or a negative error
                // code leads to a 20 ms sleep before the next attempt.
                if(result == 44100)
                    mRecordSourceListener.onAudioReady(buffer);
                else {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException ignored) {}
                }
            }
        });
        mThread.start();

        return isInitialized;
    }

    private boolean createAudioRecorder(PcmFormat format) {
        // Only the sample rate comes from the format; capture is always mono, 16-bit, from the
        // mic.
        int sampleRate = format.sampleRate;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int audioSource = MediaRecorder.AudioSource.MIC;

        // The AudioRecord gets the minimum buffer for this rate, and the blocking read in the loop
        // waits for 44100 samples: one second of audio at 44100 Hz, about 0.92 s at 48000 Hz.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        mRecorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);

        // The result becomes isInitialized, so a recorder whose native setup failed disables the
        // read loop, resume and pause.
        return (mRecorder.getState() == AudioRecord.STATE_INITIALIZED);
    }


    public void updateSourceDevice(AudioDeviceInfo input){
        // Does nothing until init has created a recorder.
        if(mRecorder != null)
            mRecorder.setPreferredDevice(input);
    }

    public void release(){
        if(isInitialized) {
            // Cleared before stopping so the read loop ends after its current read; join then
            // waits for the thread, and only then is the recorder released.
            isInitialized = false;
            mRecorder.stop();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mRecorder.release();
        } else if (mRecorder != null) {
            // A recorder that failed to initialize still holds its native part.
            mRecorder.release();
        }
    }

    public void resume(){
        // resume and pause need a successful init; after release they also throw, since release
        // clears the flag.
        if (!isInitialized){
            throw new IllegalStateException("Internally is not initialized");
        }
        mRecorder.startRecording();
    }

    public void pause(){
        if (!isInitialized){
            throw new IllegalStateException("Internally is not initialized");
        }
        mRecorder.stop();
    }


    /**
     * Set in init and called from the read thread for each full block.
     */
    private IRecordSourceListener mRecordSourceListener;
    public interface IRecordSourceListener{
        void onAudioReady(short[] data);
    }
}
