// Stand-in for com.chibde.visualizer.LineBarVisualizer (audio-visualizer library, not served): bars from the waveform of an audio session, flat when none comes.
package com.chibde.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * The bar colour is fixed, and the density cannot be set, unlike the library's view, which offers
 * setColor and setDensity.
 */
public class LineBarVisualizer extends View {

    private static final String TAG = "LineBarVisualizer";
    private static final int BARS = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Visualizer visualizer;
    private volatile byte[] waveform;

    public LineBarVisualizer(Context context) {
        this(context, null);
    }

    public LineBarVisualizer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBarVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    /** Follows the waveform of the given audio session; null or a failing Visualizer leaves the bars flat. */
    public void setPlayer(Integer audioSessionId) {
        release();
        // A null session id leaves the bars flat here, whereas the library's setPlayer takes a
        // plain int and so cannot receive null.
        if (audioSessionId == null) {
            return;
        }
        try {
            Visualizer v = new Visualizer(audioSessionId);
            v.setEnabled(false);
            int[] range = Visualizer.getCaptureSizeRange();
            if (range != null && range.length > 1) {
                v.setCaptureSize(range[1]);
            }
            v.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer vis, byte[] bytes, int samplingRate) {
                    waveform = bytes == null ? null : bytes.clone();
                    postInvalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer vis, byte[] fft, int samplingRate) {
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            v.setEnabled(true);
            visualizer = v;
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "No visualizer for audio session " + audioSessionId + ": " + e);
        }
    }

    public void release() {
        Visualizer v = visualizer;
        visualizer = null;
        if (v != null) {
            try {
                v.setEnabled(false);
                v.release();
            } catch (Exception | LinkageError e) {
                Log.w(TAG, "Visualizer release failed: " + e);
            }
        }
        waveform = null;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        byte[] data = waveform;
        float slot = w / BARS;
        float barWidth = slot * 0.6f;
        float minHeight = Math.max(2f, h / 50f);
        float centre = h / 2;
        for (int i = 0; i < BARS; i++) {
            float level = 0;
            if (data != null && data.length > 0) {
                int sample = data[i * data.length / BARS] & 0xFF;
                level = Math.abs(sample - 128) / 128f;
            }
            float half = Math.max(minHeight, level * h) / 2;
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, centre - half, left + barWidth, centre + half, paint);
        }
    }
}
