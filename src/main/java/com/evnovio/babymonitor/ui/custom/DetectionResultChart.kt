/*
 * Draws one stacked percentage bar per entry, with the cry share at the bottom and the calm
 * remainder above it up to 100%. The bars sit on a rounded panel with 0%, 50% and 100% labels and
 * a 50% guide line, and below it a separate rounded strip holds day or date labels and a calendar
 * icon. onSizeChanged derives all layout metrics from the view size and onDraw relies on them, so
 * nothing is placed correctly before the first size change. setEntries swaps the data and the
 * period, and the period decides how the labels are picked.
 */
package com.evnovio.babymonitor.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.evnovio.babymonitor.R

class DetectionResultChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white_alpha_40)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_detection_result_text)
        textSize = 40f
        textAlign = Paint.Align.LEFT
        isAntiAlias = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_detection_result_chart_line)
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1)
        isAntiAlias = true
    }

    private val labelRect = RectF(0f, 0f, 0f, 0f)

    private val barPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Can be null, in which case onDraw skips the icon.
     */
    private val calendarDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.svg_calendar)

    /**
     * onSizeChanged sets all four of these paddings to innerPadding; the view's own padding
     * attributes are not read.
     */
    private var labelHeight = 0f
    private var paddingStart = 0F
    private var paddingTop = 0F
    private var paddingEnd = 0F
    private var paddingBottom = 0f
    private var availableWidth = 0F
    private var availableHeight = 0F
    private var chartHeight = 0f
    private val innerPadding = dpToPx(8)
    private var topMargin = 0f
    private val spaceBetweenSections = dpToPx(8)
    private var textWidth = 0f
    val text0 = "0%"
    val text50 = "50%"
    val text100 = "100%"

    private var radius = 8f * resources.displayMetrics.density
    private var gap = 4f * resources.displayMetrics.density

    private var entries: List<DetectionResultEntry> = emptyList()
    private var period = WEEK

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Left column reserved for the axis labels: the width of the widest label, 100%, plus
        // padding.
        textWidth = textPaint.measureText(text100) + innerPadding

        paddingStart = innerPadding
        paddingTop = innerPadding
        paddingEnd = innerPadding
        paddingBottom = innerPadding

        availableWidth = width - paddingStart - paddingEnd - textWidth
        availableHeight = height - paddingTop - paddingBottom

        topMargin = textPaint.textSize * 1.5f

        labelHeight = textPaint.textSize * 2f
        // Panel height is what remains after the label strip, the gap and the section spacing: at
        // height 600 px and density 2, available is 568, and subtracting 80, 8 and 16 leaves 464.
        chartHeight = availableHeight - labelHeight - gap - spaceBetweenSections
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no entries nothing is drawn, not even the panels.
        if (entries.isEmpty()) return

        // Each entry gets a slot two bar widths wide: 7 entries over 700 px give bars 50 px wide.
        val barWidth = availableWidth / (entries.size * 2f)

        // The panel extends innerPadding past the paddings, so it reaches the view's top and side
        // edges.
        canvas.drawRoundRect(
            paddingStart - innerPadding,
            paddingTop - innerPadding,
            width - paddingEnd + innerPadding,
            paddingTop + chartHeight,
            radius, radius, backgroundPaint
        )

        // Resetting is needed because the label loop below leaves the shared paint CENTER-aligned.
        textPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(text100, paddingStart, paddingTop + topMargin, textPaint)

        canvas.drawText(
            text0,
            paddingStart,
            paddingTop + chartHeight - textPaint.textSize / 2f,
            textPaint
        )

        // The guide line sits at half the panel height and spans the full width, including the
        // label column.
        val lineY = paddingTop + chartHeight / 2f
        canvas.drawLine(paddingStart, lineY, width - paddingEnd, lineY, linePaint)

        canvas.drawText(text50, paddingStart, lineY - gap, textPaint)

        // Bar centres sit at odd multiples of barWidth after the label column: with barWidth 50,
        // entry 0 centres at 50 and entry 6 at 650.
        entries.forEachIndexed { i, entry ->
            val left = paddingStart + textWidth + barWidth * (i * 2 + 1)

            // cry is a percentage. Its bar grows upward from the 0% label baseline, and 100 reaches
            // the 100% label baseline.
            val top = paddingTop + chartHeight - textPaint.textSize / 2f
            val heightCry = (top - paddingTop - topMargin) * (entry.cry / 100)
            barPaint.color = ContextCompat.getColor(context, R.color.color_chart_cry)
            canvas.drawRect(
                left - barWidth / 2f,
                top - heightCry,
                left + barWidth / 2f,
                top,
                barPaint
            )

            barPaint.color = ContextCompat.getColor(context, R.color.color_chart_calm)
            // Calm fills from the 100% baseline down to the top of the cry part, so every bar
            // spans the full scale.
            canvas.drawRect(
                left - barWidth / 2f,
                paddingTop + topMargin,
                left + barWidth / 2f,
                top - heightCry,
                barPaint
            )
        }

        // The label strip starts spaceBetweenSections below the bar panel and runs to the view's
        // bottom edge.
        val startTop = paddingTop + chartHeight + spaceBetweenSections
        labelRect.left = paddingStart - innerPadding
        labelRect.top = startTop
        labelRect.right = width - paddingEnd + innerPadding
        labelRect.bottom = height - paddingBottom + innerPadding
        canvas.drawRoundRect(labelRect, radius, radius, backgroundPaint)

        entries.forEachIndexed { i, entry ->
            val left = paddingStart + textWidth + barWidth * (i * 2 + 1)
            textPaint.textAlign = Paint.Align.CENTER
            // In WEEK mode every bar gets its day; otherwise only the last entry and entries whose
            // i % 7 equals size % 7 get a date, so 30 entries label indices 2, 9, 16, 23 and 29.
            canvas.drawText(
                if(period == WEEK) entry.day else {
                    when{
                        i == entries.lastIndex -> entry.date
                        i % 7 == entries.size % 7 -> entry.date
                        else -> ""
                    }
                },
                left, paddingTop + availableHeight - textPaint.textSize / 2f, textPaint
            )
        }

        // The icon is 60% of the label height, sits in the axis label column and is centred on the
        // bottom labelHeight of the available area.
        calendarDrawable?.apply {
            val size = labelHeight * 0.6f

            val left = paddingStart
            val top =
                paddingTop + availableHeight - labelHeight / 2 - size / 2
            setBounds(left.toInt(), top.toInt(), (left + size).toInt(), (top + size).toInt())

            draw(canvas)
        }
    }

    fun setEntries(entries: List<DetectionResultEntry>, period: Int = WEEK) {
        // Keeps the given list reference without copying and redraws; period defaults to WEEK.
        this.entries = entries
        this.period = period
        invalidate()
    }

    private fun dpToPx(dp: Int): Float {
        return (dp * resources.displayMetrics.density)
    }

    companion object {
        const val WEEK: Int = 1
        const val MONTH: Int = 2
    }
}
