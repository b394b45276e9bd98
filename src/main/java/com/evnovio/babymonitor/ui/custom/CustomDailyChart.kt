/*
 * Draws a horizontally scrollable 24-hour timeline with a label every five minutes and dashed tick
 * columns, and places a bitmap marker for each journal entry at its local time of day. Only the
 * last entry also gets a bubble with the scream text and its start time. One second of the day
 * maps to density * 0.4 pixels, and label spacing, markers and scrollToSecond all use that
 * mapping. The view keeps its own scrollOffsetX instead of View's scroll position: scrollTo and
 * scrollBy clamp and store it, the OverScroller moves it during a fling through computeScroll, and
 * onDraw shifts the canvas by it. A touch switches off programmatic scrolling through
 * allowToScroll.
 */
package com.evnovio.babymonitor.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.utils.convertMillisToHourMinuteString

import java.util.Calendar
import java.util.Locale

class CustomDailyChart: View {

    companion object{

        /**
         * Pixels per second per density unit; at density 2 a full day is 86400 * 0.4 * 2 = 69120
         * px wide.
         */
        private const val SCALE_COEFFICIENT = 0.4f
    }

    private var timeLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linesPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * drawIndicator draws the first bitmap for the last entry and the second for earlier ones, and
     * skips the bitmap when decoding returned null.
     */
    private var screamIndicatorBitmap : Bitmap?
    private var screamIndicatorBitmapPast : Bitmap?
    private var dstRect = Rect()
    private var srcRect = Rect()
    private var timeRect = RectF()
    private var screamText: String

    private var density = resources.displayMetrics.density

    /**
     * Length of the day in seconds, used as the unscaled width, so the x of a second is seconds *
     * SCALE_COEFFICIENT * density.
     */
    private val totalWidth: Int = 24 * 60 * 60
    // One label every five minutes, including the closing 24:00 label
    private val totalParts: Int = totalWidth / 300 + 1
    /**
     * Unscaled distance between labels: five minutes, 300 s times density, so after scaling the
     * labels sit 120 dp apart.
     */
    private var gap: Int = (5 * 60 * density).toInt()
    /**
     * gapLine minus lineWidth gives each tick dash a length of 4 dp.
     */
    private var gapLine: Int  = (10 * density).toInt()
    private var lineWidth: Int = (6.0f * density).toInt()
    private var lineStroke: Float = (0.5f * density)
    private val textSize: Float = 12.0f * density
    /**
     * Vertical unit of the layout: the first tick column rises from 3 * offset (72 dp), and the
     * half-step column and the label baselines sit at 4 * offset (96 dp).
     */
    private var offset: Int = (24 * density).toInt()

    /**
     * The first touch clears it and only setAllowToScroll sets it again, so scrollToSecond does
     * nothing once the user has touched the chart.
     */
    private var allowToScroll = true

    private var mJournalInfoList: MutableList<JournalInfo> = ArrayList()

    /**
     * Current horizontal scroll in pixels, kept within 0..totalWidthPx - width by scrollTo and by
     * the fling bounds.
     */
    private var scrollOffsetX = 0
    private val scroller = OverScroller(context)

    /**
     * Full content width, set in onMeasure; the scroll clamping and the fling bounds read it, so
     * they depend on the view having been measured.
     */
    private var totalWidthPx: Int = 0

    private var backgroundColor: Int = ResourcesCompat.getColor(resources, R.color.color_daily_chart_day, null)
    private var textColor: Int = ResourcesCompat.getColor(resources, R.color.color_chart_text, null)
    private var linesColor: Int = ResourcesCompat.getColor(resources, R.color.color_chart_line_day, null)


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        screamIndicatorBitmap = BitmapFactory.decodeResource(resources, R.drawable.scream_indicator)
        screamIndicatorBitmapPast = BitmapFactory.decodeResource(resources, R.drawable.scream_indicator_past)
        textPaint.textSize = textSize
        timePaint.color = ResourcesCompat.getColor(resources, R.color.color_daily_chart_indicator, null)
        screamText = context.getString(R.string.scream)
        val viewConfiguration = ViewConfiguration.get(context)
        minimumVelocity = viewConfiguration.scaledMinimumFlingVelocity
        maximumVelocity = viewConfiguration.scaledMaximumFlingVelocity
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // A touch stops a running fling, so computeScroll no longer moves the chart.
                scroller.forceFinished(true)
                return true
            }

            // distanceX is the previous x minus the current one, so dragging left gives a positive
            // value and moves the timeline towards later times.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                scrollBy(distanceX.toInt(), 0)
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Velocity is negated because a leftward fling, with negative velocityX, must
                // raise the offset; the scroller keeps currX within 0..totalWidthPx - width and
                // computeScroll reads it each frame.
                scroller.fling(scrollOffsetX, 0, -velocityX.toInt(), 0, 0, totalWidthPx - width, 0, 0)
                ViewCompat.postInvalidateOnAnimation(this@CustomDailyChart)
                return true
            }
        })
    }

    fun setAllowToScroll(allow: Boolean) {
        allowToScroll = allow
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is 124 dp plus vertical padding; the width asks for the whole day, so a
        // wrap_content parent can grant the full timeline, while an exactly sized view shows a
        // slice and scrolls.
        val desiredHeight = ((104 + 20) * density).toInt() + paddingTop + paddingBottom
        val resolvedHeight = resolveSize(desiredHeight, heightMeasureSpec)
        totalWidthPx = (totalWidth * SCALE_COEFFICIENT * density).toInt() + paddingLeft + paddingRight
        val resolvedWidth = resolveSize(totalWidthPx, widthMeasureSpec)
        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Everything below is drawn in content coordinates; shifting by -scrollOffsetX shows the
        // visible slice, and restore at the end undoes the shift.
        canvas.translate(-scrollOffsetX.toFloat(), 0f)
        canvas.drawColor(backgroundColor)
        val start = offset.toFloat()
        // Colours are copied into the paints on every draw, so setNightMode and setTransparent
        // only need an invalidate.
        timeLinePaint.color = textColor
        linesPaint.color = linesColor
        linesPaint.strokeWidth = lineStroke
        var cursor = 0
        // The unscaled x of the current label, gap * (multiplier - 1).
        var labelX = 0
        var time: String
        for (multiplier in 1..totalParts) {
            // The label size is a fixed 36 px and is not scaled by density.
            timeLinePaint.textSize = 36f
            // multiplier - 1 is the label index: 0 gives 0:00 and 288 gives 24:00.
            time = getTimeForDraw(multiplier - 1)
            canvas.drawText(time , labelX * SCALE_COEFFICIENT, (start + 3 * offset), timeLinePaint)
            cursor = lineWidth
            // Twenty dashes climb upwards from each base; cursor grows by lineWidth * i, so the
            // gaps widen and the dashes start lineWidth times 1, 1, 2, 4, 7, 11 and so on above
            // the base.
            for (i in 0 until 20) {
                // x is the label's left edge plus half its text width, which is the label's centre
                // because timeLinePaint keeps the default left alignment.
                canvas.drawLine(SCALE_COEFFICIENT * labelX + timeLinePaint.measureText(time) / 2, (start + 2 * offset) - cursor - gapLine,
                    SCALE_COEFFICIENT * labelX + timeLinePaint.measureText(time) / 2, (start + 2 * offset) - cursor - lineWidth, linesPaint)

                // The second column sits half a gap, 2.5 minutes, later and rises from 4 * offset,
                // just above the label baseline.
                canvas.drawLine(SCALE_COEFFICIENT * (labelX + gap / 2f) + timeLinePaint.measureText(time) / 2, (start + 3 * offset) - cursor - gapLine,
                    SCALE_COEFFICIENT * (labelX + gap / 2f) + timeLinePaint.measureText(time) / 2, (start + 3 * offset) - cursor - lineWidth, linesPaint)
                cursor += lineWidth * i
            }
            labelX = gap * multiplier
        }
        // One read of the list, which setCharts may replace from another thread meanwhile.
        val journalInfoList = mJournalInfoList
        val size = journalInfoList.size
        for (i in 0 until size) {
            // Only the last entry is drawn as present, with the bubble and the present bitmap;
            // earlier entries are drawn first, so it lands on top.
            drawIndicator(canvas, journalInfoList[i], (i == size - 1))
        }
        canvas.restore()
    }

    private fun getTimeForDraw(part: Int): String{
        // part counts five-minute steps: 13 gives hour 1 and minute 5, shown as 1:05; 288 gives
        // 24:00.
        val minute = (part % 12) * 5
        val hour = (part / 12)
        return String.format(Locale.getDefault(), "%d:%02d", hour, minute)
    }

    fun scrollToSecond(seconds: Int) {
        if (allowToScroll) {
            // Centres the given second in the view: at density 2 with a width of 1000, second 3600
            // gives 3600 * 2 * 0.4 - 500 = 2380.
            var newPos = (seconds * density * SCALE_COEFFICIENT - (width / 2)).toInt()
            // A second beyond the day, or a position left of zero, resets to the start; scrollTo
            // then clamps the upper end.
            if (seconds >= totalWidth || newPos < 0) {
                newPos = 0
            }
            scrollTo(newPos, 0)
        }
    }

    private fun drawIndicator(canvas: Canvas, info: JournalInfo, isPresent: Boolean) {
        val indicatorPadding = (4 * density).toInt()
        val rectangleCorner = 32 * density
        val time = convertMillisToHourMinuteString(info.startTime)
        val maxTextWidth = Math.max(textPaint.measureText(screamText), textPaint.measureText(time))
        // Bubble width is the wider of the two text lines plus eight paddings, 32 dp in all.
        val rectangleWidth = maxTextWidth + 4 * (2 * indicatorPadding)
        // Two text lines plus top and bottom padding: 12 + 12 + 4 + 4 = 32 dp.
        val rectangleHeight = textSize * 2 + 2 * indicatorPadding
        // The bitmap fills the height below the bubble space whether or not the bubble is drawn,
        // so past and present markers are the same size.
        val bitmapHeight = height - rectangleHeight
        // Local second of the day, scaled like the labels: 6:30:00 is 23400 s, which at density 2
        // lands at 23400 * 2 * 0.4 = 18720 px.
        val point = getPoint(info.startTime) * density * SCALE_COEFFICIENT
        val indicatorBitmap = if (isPresent) {
            screamIndicatorBitmap
        } else {
            screamIndicatorBitmapPast
        }
        // Width follows the bitmap's aspect ratio at the computed height; with no bitmap the width
        // is 0 and the bubble centres on point.
        val bitmapWidth = if(indicatorBitmap != null){
            (indicatorBitmap.width.toFloat() / indicatorBitmap.height.toFloat()) * bitmapHeight
        }
        else{
            0f
        }
        // Centres the bubble over the middle of the bitmap.
        val left = (point + bitmapWidth / 2 - rectangleWidth / 2).toInt()
        val right = left + rectangleWidth.toInt()
        val topOfRectangle = 0
        val bottomOfRectangle = rectangleHeight.toInt()
        timeRect.left = left.toFloat()
        timeRect.top = topOfRectangle.toFloat()
        timeRect.right = right.toFloat()
        timeRect.bottom = bottomOfRectangle.toFloat()
        // Both lines are centred by textPaint's CENTER alignment, with baselines one and two text
        // heights below the top padding.
        if (isPresent) {
            canvas.drawRoundRect(timeRect, rectangleCorner, rectangleCorner, timePaint)
            canvas.drawText(screamText, left + rectangleWidth / 2f, indicatorPadding + textSize, textPaint)
            canvas.drawText(time, left + rectangleWidth / 2f, indicatorPadding + textSize * 2, textPaint)
        }

        if (indicatorBitmap != null) {
            srcRect.left = 0
            srcRect.top = 0
            srcRect.right = indicatorBitmap.width
            srcRect.bottom = indicatorBitmap.height
            // The bitmap's left edge sits at the entry's time, and the bitmap stretches from the
            // bubble's bottom to the view's bottom.
            dstRect.left = point.toInt()
            dstRect.top = bottomOfRectangle
            dstRect.right = (point + bitmapWidth).toInt()
            dstRect.bottom = height
            canvas.drawBitmap(indicatorBitmap, srcRect, dstRect, null)
        }
    }

    override fun computeScroll() {
        // While a fling runs, each frame copies the scroller's x straight into scrollOffsetX,
        // bypassing scrollTo, and schedules the next frame until onDown stops the fling or it
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollOffsetX = scroller.currX
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private var gestureDetector: GestureDetector
    private val minimumVelocity: Int
    private val maximumVelocity: Int

    override fun onTouchEvent(event: MotionEvent): Boolean {
        allowToScroll = false
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Clamps into 0..totalWidthPx - width and redraws only when the offset changes; super is not
     * called, so View's own scrollX stays as it was.
     */
    override fun scrollTo(x: Int, y: Int) {
        var newX = x
        if (newX < 0) {
            newX = 0
        } else if (newX > totalWidthPx - width) {
            newX = totalWidthPx - width
        }
        if (newX != scrollOffsetX) {
            scrollOffsetX = newX
            invalidate()
        }
    }

    override fun scrollBy(x: Int, y: Int) {
        // Relative moves from onScroll go through the same clamping.
        scrollTo(scrollOffsetX + x, y)
    }

    fun setCharts(journalInfos: List<JournalInfo>){
        // The list is copied, so later changes to the caller's list don't show; postInvalidate
        // allows the call from any thread.
        mJournalInfoList = journalInfos.toMutableList()
        postInvalidate()
    }

    fun setNightMode(isNight: Boolean) {
        if(isNight){
            backgroundColor = ResourcesCompat.getColor(resources, R.color.color_daily_chart_night, null)
            textColor =  ResourcesCompat.getColor(resources, R.color.white, null)
            linesColor = ResourcesCompat.getColor(resources, R.color.white_alpha_20, null)
        }
        else{
            backgroundColor = ResourcesCompat.getColor(resources, R.color.color_daily_chart_day, null)
            textColor =  ResourcesCompat.getColor(resources, R.color.color_chart_text, null)
            linesColor = ResourcesCompat.getColor(resources, R.color.color_chart_line_day, null)
        }
        invalidate()
    }

    fun setTransparent() {
        backgroundColor = Color.TRANSPARENT
        textColor =  ResourcesCompat.getColor(resources, R.color.white, null)
        linesColor = ResourcesCompat.getColor(resources, R.color.white_alpha_20, null)
        invalidate()
    }

    /**
     * Second of the day in the default time zone, 0 to 86399; the date is dropped, so entries from
     * different days are placed by time of day alone.
     */
    private fun getPoint(millis: Long): Int {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = millis
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        return hour * 60 * 60 + minute * 60 + second
    }
}
