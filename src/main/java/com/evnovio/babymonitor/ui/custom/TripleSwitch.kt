/*
 * A three-position SeekBar that paints three text labels across its track and a bitmap thumb
 * carrying the label of the current position. Progress runs only from 0 to 2. An internal listener
 * installed in init repaints the thumb text and repositions the thumb on every progress change,
 * then forwards each callback to the listener given through setOnSeekBarChangeListener. setTexts
 * must supply the three labels before the first layout, draw or progress change, since all three
 * read texts by progress. onLayout builds the thumb bitmap once from the view size, and
 * updateThumbText repaints that bitmap in place afterwards.
 */
package com.evnovio.babymonitor.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R

class TripleSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    companion object {
        const val LEFT = 0
        const val MIDDLE = 1
        const val RIGHT = 2
        private const val PROGRESS_MAX = 2
    }

    /**
     * Receives only the callbacks that the internal listener forwards; a new call to
     * setOnSeekBarChangeListener replaces it.
     */
    private var externalListener: OnSeekBarChangeListener? = null
    private var texts: Array<String> = arrayOf()

    private val textBackgroundColor = ContextCompat.getColor(App.context, R.color.text_color_grey)
    private val textWhiteColor = ContextCompat.getColor(App.context, R.color.white)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textBackgroundColor
        textSize = 40f
        textAlign = Paint.Align.CENTER
    }
    /**
     * Created once, on the first layout, at that layout's size; later layouts reuse it.
     */
    private var thumbDrawable: Drawable? = null // Store the thumb drawable

    init {
        this.max = PROGRESS_MAX

        // Goes through super because the override below only stores the external listener and
        // never registers anything with the SeekBar.
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateThumbText(texts[progress])
                adjustThumbBounds()

                externalListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                externalListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A drag that ends on the position it started from is not reported to the external
                // listener.
                if (seekBar != null && currentPosition == seekBar.progress) return
                currentPosition = seekBar?.progress ?: 0
                externalListener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    /**
     * Last settled position, written by setProgress and at the end of a drag.
     */
    private var currentPosition = 0

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        externalListener = listener
    }

    fun setTexts(newTexts: Array<String>) {
        if (newTexts.size != 3) {
            throw IllegalArgumentException("Must provide exactly three texts")
        }
        texts = newTexts
        // Does nothing to the thumb until onLayout has created it, because updateThumbText returns
        // early while thumbDrawable is null.
        updateThumbText(texts[progress])
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Rebuilt on every layout, so the outline follows size changes.
        background = createBackgroundDrawable()

        // Cache the thumb drawable if not already created
        if (thumbDrawable == null) {
            thumbDrawable = createThumb()
            updateThumbText(texts[progress])
        }

        thumb = thumbDrawable// Use the cached drawable
        thumb?.setBounds(0, 0, paddingTop, height - paddingBottom)
        // The final thumb bounds come from adjustThumbBounds, which replaces the bounds set just
        // above.
        adjustThumbBounds()
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        currentPosition = progress
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // Calculate the width of each text segment
        val segmentWidth = (width - paddingLeft - paddingRight) / 3
        val availableHeight = height - paddingBottom - paddingTop

        // Measure the text height
        val fontMetrics = textPaint.fontMetrics
        // top is negative, so for top -40 and bottom 10 this is -15 and the baseline moves 15 px
        // down, centring the glyphs vertically.
        val textHeight = (fontMetrics.bottom + fontMetrics.top) / 2
        val centerY = (availableHeight / 2) - textHeight + paddingTop

        // Draw text in each segment
        textPaint.color = textBackgroundColor

        // Starts from the full size, which the thumb text may have reduced. textPaint then keeps
        // the reduced size, so each label starts from the previous label's size.
        textPaint.textSize = 40f
        textPaint.textSize = getAdjustedTextSize(texts[LEFT], segmentWidth.toFloat(), textPaint)
        canvas.drawText(texts[LEFT], paddingLeft + segmentWidth / 2f, centerY, textPaint)

        // textPaint still holds the size fitted for the previous label, so each label can only
        // stay the same size or shrink.
        textPaint.textSize = getAdjustedTextSize(texts[MIDDLE], segmentWidth.toFloat(), textPaint)
        canvas.drawText(texts[MIDDLE], paddingLeft + 3 * segmentWidth / 2f, centerY, textPaint)

        textPaint.textSize = getAdjustedTextSize(texts[RIGHT], segmentWidth.toFloat(), textPaint)
        canvas.drawText(texts[RIGHT], paddingLeft + 5 * segmentWidth / 2f, centerY, textPaint)
        canvas.restore()

        // Let the SeekBar handle drawing the thumb
        super.onDraw(canvas)
    }

    /**
     * Transparent pill outline with a 1 dp stroke and a 33 dp corner radius.
     */
    private fun createBackgroundDrawable(): Drawable {
        val density = context.resources.displayMetrics.density
        val strokeWidth = (1 * density).toInt() // Convert dp to pixels

        val rectangle = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT) // No fill color
            setStroke(strokeWidth, ContextCompat.getColor(context, R.color.color_navigation_switch_back_stroke))

            // Create a pill shape with rounded corners
            cornerRadius = 33 * density // Convert dp to pixels
        }

        return rectangle
    }

    private fun createThumb(): Drawable {
        // One third of the view width at full height; Bitmap.createBitmap rejects a width of 0, so
        // the view must be at least 3 px wide.
        val thumbWidth = width / 3
        val bitmap = Bitmap.createBitmap(thumbWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Draw the pill-shaped thumb
        val thumbBackground = ContextCompat.getDrawable(App.context, R.drawable.thumb_navigation_switch)!!
        thumbBackground.setBounds(0, 0, thumbWidth, height)
        thumbBackground.draw(canvas)

        // Note: Text will be updated dynamically when thumb moves

        return BitmapDrawable(App.context.resources, bitmap)
    }

    /**
     * Paints the new label straight into the cached bitmap, so the thumb object itself is never
     * replaced.
     */
    private fun updateThumbText(newText: String) {
        val drawable = thumbDrawable ?: return
        if (drawable !is BitmapDrawable) return

        val bitmap = drawable.bitmap
        val canvas = Canvas(bitmap)

        // Clear the previous drawing
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Redraw the thumb background
        val thumbBackground = ContextCompat.getDrawable(App.context, R.drawable.thumb_navigation_switch)!!
        thumbBackground.setBounds(0, 0, bitmap.width, bitmap.height)
        thumbBackground.draw(canvas)

        // Set the text paint properties
        val textBounds = Rect()
        // textPaint is shared with onDraw, which sets its colour and size again before drawing.
        textPaint.color = textWhiteColor
        // Ensure the text fits within the thumb width
        textPaint.textSize = getAdjustedTextSize(newText, bitmap.width / 2f, textPaint)
        textPaint.getTextBounds(newText, 0, newText.length, textBounds)
        // Centres the text bounds vertically: for a height of 100 and bounds from -30 to 5, the
        // baseline is 50 + 17.5 - 5 = 62.5.
        val textY = bitmap.height / 2f + textBounds.height() / 2f - textBounds.bottom

        canvas.drawText(newText, bitmap.width / 2f, textY, textPaint)

        // Force redraw of the thumb
        drawable.invalidateSelf()
    }

    /**
     * Sets the thumb's left edge from the position alone. With a content width of 300 and a thumb
     * width of 100, the track is 200 and progress 0, 1 and 2 give left edges of 50, 150 and 250,
     * each with a right edge 100 further on.
     */
    private fun adjustThumbBounds() {
        thumb?.let {
            val thumbWidth = it.intrinsicWidth
            val thumbHalfWidth = thumbWidth / 2
            val trackWidth = width - paddingLeft - paddingRight - thumbWidth
            val thumbHeight = it.intrinsicHeight

            val thumbLeft = (progress * trackWidth / max).toFloat()
            var segmentStartX = thumbLeft + thumbHalfWidth
            when (progress) {
                0 -> segmentStartX = thumbHalfWidth.toFloat()
                1 -> segmentStartX = thumbHalfWidth + trackWidth / 2f
                2 -> segmentStartX = (width - paddingLeft - paddingRight - thumbHalfWidth).toFloat()
            }
            // Centres the thumb vertically within the content area.
            val thumbTop = (height - paddingBottom - paddingTop) / 2 - thumbHeight / 2
            val thumbRight = segmentStartX + thumbWidth

            it.setBounds(
                segmentStartX.toInt(),
                thumbTop + paddingTop,
                thumbRight.toInt(),
                (height - paddingBottom - paddingTop) / 2 + thumbHeight / 2 + paddingTop
            )
        }
    }

    /**
     * Scratch copy used for measuring, so the caller's paint keeps its size until it assigns the
     * returned value.
     */
    private val testPaint = Paint()

    /**
     * Starts from the paint's current size and steps down 1 px at a time until the text measures
     * no wider than width. For example, text measuring 120 at size 40 with width 100 ends near 33.
     */
    private fun getAdjustedTextSize(
        text: String,
        width: Float,
        paint: Paint
    ): Float {
        var textSize = paint.textSize
        testPaint.set(paint)
        testPaint.textSize = textSize
        while (testPaint.measureText(text) > width) {
            textSize--
            testPaint.textSize = textSize
        }
        return textSize
    }

}
