/*
 * Value type for a PCM format that accepts only 44100 or 48000 Hz and 1 or 2 channels; equality
 * and hash use both fields.
 */
package com.evnovio.babymonitor.engine.audio;

import java.util.Objects;

public class PcmFormat {

    public final int sampleRate;
    public final int channels;

    public PcmFormat(int sampleRate, int channels) {
        // Checks run before the fields are assigned, so e.g. new PcmFormat(16000, 1) throws and no
        // invalid instance is ever created.
        if (channels != 1 && channels != 2) {
            throw new IllegalArgumentException("Invalid channels " + channels);
        }
        if (sampleRate != 44100 && sampleRate != 48000) {
            throw new IllegalArgumentException("Invalid sampleRate " + sampleRate);
        }
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PcmFormat)) return false;
        PcmFormat pcmFormat = (PcmFormat) o;
        return sampleRate == pcmFormat.sampleRate &&
                channels == pcmFormat.channels;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sampleRate, channels);
    }
}
