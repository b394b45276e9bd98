// Stand-in for antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator (library not served): a ring filled by current/max, percentage in the middle.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double progress = 0;
    private double maxProgress = 100;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colours, stroke width and text size are fixed here and attrs only reach View, while the
     * library reads its own layout attributes for these.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        progressPaint.set(ringPaint);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x00, 0x89, 0x7B));
        textPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Values outside 0..max are clamped; a max that is not positive (or NaN input) shows 0. */
    public void setProgress(double current, double max) {
        maxProgress = max > 0 ? max : 0;
        progress = Double.isNaN(current) || maxProgress == 0 ? 0 : Math.max(0, Math.min(current, maxProgress));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 2 * inset) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        double fraction = maxProgress > 0 ? progress / maxProgress : 0;
        if (fraction > 0) {
            canvas.drawArc(oval, -90, (float) (360 * fraction), false, progressPaint);
        }
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(fraction * 100) + "%", oval.centerX(), baseline, textPaint);
    }
}
