package com.evnovio.babymonitor.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.utils.formatDuration

import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * A custom Circular Progress Bar that initializes its own paint objects inside the class
 * and provides a method to update the progress value dynamically.
 */
class CircularProgressBar : View {

    private var progress = 0f
    private val maxProgress = 100f
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mainRect = RectF() // Rectangle for drawing the arc
    private var detectionResult = DetectionResult(
        startDetectionTime = 0L,
        calmTime = 0L,
        cryTime = 0L,
        calmPercentage = 0f,
        cryPercentage = 0f
    )

    private var lineSpacingAddition = 2f // Additional spacing between lines
    private var progressStroke = 1f
    private var lineStroke = 1f
    private var baseTextSize by Delegates.notNull<Float>()
    /**
     * These three arrays are indexed by line position and must match textLines in length and
     * order. Index 3 is the divider, not text.
     */
    private val textColors = intArrayOf(
        R.color.text_color_calm,        // Font color for line 1
        R.color.text_color_calm,    // Font color for line 2
        R.color.text_color_calm,          // Font color for line 3
        R.color.color_circle_progress_back,          // Color for the divider line 4
        R.color.color_circle_progress,    // Font color for line 5
        R.color.color_circle_progress,      // Font color for line 6
        R.color.color_circle_progress     // Font color for line 7
    )

    private val textSizes = intArrayOf(
        R.dimen.text_small,        // Font size for line 1
        R.dimen.text_normal,    // Font size for line 2
        R.dimen.text_small_ultra,          // Font size for line 3
        R.dimen.view_h,                  // Font size for line 4
        R.dimen.text_small,     // Font size for line 5
        R.dimen.text_normal,     // Font size for line 6
        R.dimen.text_small_ultra         // Font size for line 7
    )
    private val alphas = floatArrayOf(
        0.5f,   // Alpha for line 1
        1.0f,   // Alpha for line 2
        1.0f,   // Alpha for line 3
        0.3f,                // Alpha for line 4
        0.5f,   // Alpha for line 5
        1.0f,    // Alpha for line 6
        1.0f    // Alpha for line 7
    )
    /**
     * Empty until setDetectionResult, so onDraw draws no text before that.
     */
    private var textLines: Array<String> = arrayOf()
    private var textMargin: Float = 0f

    /**
     * Only the XML-inflation constructor exists.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val scale = context.resources.displayMetrics.density
        progressStroke = context.resources.getDimension(R.dimen.circle_progress_stroke)
        baseTextSize = context.resources.getDimension(R.dimen.text_small)
        textMargin = context.resources.getDimension(R.dimen.margin_small)
        // Converts the spacing to pixels, e.g. 2f at density 3 gives 6 px.
        lineSpacingAddition *= scale
        lineStroke *= scale

        // Initialize background paint
        backgroundPaint.apply {
            color = ContextCompat.getColor(context, R.color.color_circle_progress_back)
            style = Paint.Style.STROKE
            strokeWidth = progressStroke
        }

        // Initialize foreground paint
        foregroundPaint.apply {
            color = ContextCompat.getColor(context, R.color.color_circle_progress)
            style = Paint.Style.STROKE
            strokeWidth = progressStroke
        }

        // Initialize text paint
        textPaint.apply {
            color = Color.BLACK
            textSize = baseTextSize
            textAlign = Paint.Align.CENTER
        }

        textBackgroundPaint.apply {
            color = ContextCompat.getColor(context,
                R.color.color_circle_progress_text_back)
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val strokeWidth = foregroundPaint.strokeWidth
        textPaint.strokeWidth = 0f
        // Restores the base size because the loop leaves the last line's size. The text centers
        // below are measured at this size.
        textPaint.textSize = baseTextSize

        // Insets by half the stroke so the ring's stroke stays inside the view bounds.
        mainRect.left = strokeWidth / 2
        mainRect.top = strokeWidth / 2
        mainRect.right = width - strokeWidth / 2
        mainRect.bottom = height - strokeWidth / 2
        // Draw order matters: filled disc first, then the track ring, then the progress arc on
        // top.
        canvas.drawOval(mainRect, textBackgroundPaint)

        canvas.drawOval(mainRect, backgroundPaint)
        // Takes cryPercentage in 0..100. For example, 25 gives a 90° sweep clockwise from the top
        // (-90°).
        val sweepAngle = 360 * detectionResult.cryPercentage / maxProgress
        val viewCenterY = (height.toFloat() / 2)
        canvas.drawArc(mainRect, -90f, sweepAngle, false, foregroundPaint)

        // The calm block centers near a quarter of the height, the cry block near three quarters.
        val centerYText1 = viewCenterY / 2f - (textPaint.descent() - textPaint.ascent()) / 2f + progressStroke
        val centerYText2 = viewCenterY / 2f + viewCenterY + (textPaint.descent() - textPaint.ascent()) / 2f - progressStroke

        var yPosition = 0f
        // Each baseline is its computed center plus half the text size.
        for (i in textLines.indices) {
            // Set colors, sizes, and alphas for each line
            textPaint.color = ContextCompat.getColor(context, textColors[i])
            // Alpha must come after color, because setting a color also overwrites alpha.
            textPaint.alpha = (alphas[i] * 255).toInt()
            textPaint.textSize = context.resources.getDimension(textSizes[i])

            // Calculate the y position for the current line
            yPosition = when (i) {
                1 -> centerYText1
                // Lines 0 and 2 (and 4 and 6) sit one line height plus spacing above or below
                // their middle line, measured at their own text size.
                0 -> centerYText1 - (textPaint.descent() - textPaint.ascent()) - lineSpacingAddition
                2 -> centerYText1 + (textPaint.descent() - textPaint.ascent()) + lineSpacingAddition
                5 -> centerYText2
                4 -> centerYText2 - (textPaint.descent() - textPaint.ascent()) - lineSpacingAddition
                6 -> centerYText2 + (textPaint.descent() - textPaint.ascent()) + lineSpacingAddition
                else -> 0f
            }

            // Line 3 is a horizontal divider at the vertical center, inset 1.2 stroke widths from
            // the ring. The stroke width is reset to 0 afterwards so the text is drawn unstroked.
            if(i==3){
                textPaint.strokeWidth = lineStroke
                canvas.drawLine(mainRect.left + progressStroke*1.2f, viewCenterY, mainRect.right - progressStroke*1.2f, viewCenterY, textPaint)
                textPaint.strokeWidth = 0f
            }else
                canvas.drawText(
                    textLines[i],
                    width / 2f,
                    yPosition + textPaint.textSize / 2,
                    textPaint
                )
        }
    }

    private fun updateTextLines() {
        // Update the textLines array based on the current progress
        textLines = arrayOf(
            context.getString(R.string.calm),   // Calm line
            "${detectionResult.calmPercentage.roundToInt()}%", // Calm percentage
            formatDuration(detectionResult.calmTime),       // Calm time
            "",
            context.getString(R.string.scream),   // Cry line
            "${detectionResult.cryPercentage.roundToInt()}%",  // Cry percentage
            formatDuration(detectionResult.cryTime)         // Cry time
        )
    }

    fun setDetectionResult(detectionResult: DetectionResult) {
        this.detectionResult = detectionResult
        this.progress = detectionResult.cryPercentage
        updateTextLines()
        // Needed so the new values reach onDraw.
        invalidate() // Request a redraw of the view
    }
}
