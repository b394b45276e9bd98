/*
 * Wraps a native transform held by a handle: init() checks its arguments and creates the handle,
 * make() feeds samples to the native side, and release() frees the handle. The accessors and
 * make() throw IllegalStateException while no handle exists, and they return the mData and mShape
 * fields.
 */
package com.evnovio.babymonitor.ml;

/**
 * This is actually a FFT Wrapper that transforms a sample buffer to spectrogram
 */
public final class Spectrogram {

    static {
        // Loads the native library when the class initializes, before any native method can be
        // called.
        System.loadLibrary("transformer");
    }

    private long mHandlePtr;
    private int[] mShape;
    private float[] mData;

    /**
     * Accepts sample rates from 8000 to 96000 inclusive and an FFT length that is a power of two,
     * such as 512. A second init() without release() throws.
     */
    public synchronized void init(int srate, int nFft) {
        if (mHandlePtr != 0) {
            throw new IllegalStateException("Spectrogram already initialized!");
        }
        if (srate < 8000 || srate > 96000) {
            throw new IllegalArgumentException("Sample rate must be in range [8000, 96000], " +
                    "current is " + srate);
        }
        if (!isPowerOf2(nFft)) {
            throw new IllegalArgumentException("Fft len must be power of 2");
        }
        mHandlePtr = nativeInit(srate, nFft);
    }

    /**
     * Releases the native handle
     */
    public synchronized void release() {
        if (mHandlePtr != 0) {
            nativeRelease(mHandlePtr);
            // Resetting the handle lets release() be called twice and lets init() run again.
            mHandlePtr = 0;
        }
    }

    /**
     * Transforms the sample buffer to spectrogram
     * @param samples    array of samples
     * @return  the spectrogram
     */
    public float[] make(short[] samples) {
        checkInitOrThrow();
        if (samples == null || samples.length == 0) {
            throw new IllegalArgumentException("Invalid input params");
        }
        nativeUpdate(mHandlePtr, samples, samples.length);
        return mData;
    }

    public float[] getData() {
        checkInitOrThrow();
        return mData;
    }

    public int getWidth() {
        checkInitOrThrow();
        return mShape[0];
    }

    public int getHeight() {
        checkInitOrThrow();
        return mShape[1];
    }

    private void checkInitOrThrow() {
        if (mHandlePtr == 0) {
            throw new IllegalStateException("Instance must be initialize before using");
        }
    }

    private boolean isPowerOf2(int x) {
        // Clearing the lowest set bit leaves zero only when a single bit is set: 512 & 511 = 0,
        // but 384 & 383 = 256. Zero is excluded by the first test.
        return (x != 0) && (x & (x - 1)) == 0;
    }

    // -- native code:

    private native long nativeInit(int sampleRate, int nFft);
    private native void nativeRelease(long handlePtr);
    private native void nativeUpdate(long handlePtr, short[] data, int len);
}
