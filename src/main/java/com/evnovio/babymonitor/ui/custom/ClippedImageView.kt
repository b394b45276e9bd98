/*
 * Clips the drawn image to a rounded rectangle. The clip path is rebuilt whenever the view's size
 * changes and applied in onDraw around the normal image drawing.
 */
package com.evnovio.babymonitor.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose content is clipped to a rounded rectangle of CORNER_RADIUS_DP.
 */
class ClippedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Converted from dp to pixels once, at construction; at density 2 the 16 dp corners become 32
     * px.
     */
    private val radius = CORNER_RADIUS_DP * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path covers the whole view, padding included, so the corners are those of the view,
        // not of the image.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Restoring to the saved count removes the clip before the canvas goes back to the caller.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    companion object {
        private const val CORNER_RADIUS_DP = 16f
    }
}
