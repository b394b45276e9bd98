/*
 * Saves three sessions through the journal view model and checks the cry and calm percentages the
 * circle view draws, and the chart's daily entries, under the day, week and month filters, then an
 * empty day. Each filter switch goes through the popup and waits for the new cry share before
 * asserting.
 */
package com.evnovio.babymonitor.ui.journal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.ui.custom.DetectionResultEntry
import com.evnovio.babymonitor.ui.journal.DetectionTest.Companion.drawnTexts
import com.evnovio.babymonitor.ui.journal.DetectionTest.Companion.home
import com.evnovio.babymonitor.ui.journal.DetectionTest.Companion.idle
import com.evnovio.babymonitor.ui.journal.DetectionTest.Companion.open
import com.evnovio.babymonitor.ui.journal.DetectionTest.Companion.waitUntil
import com.evnovio.babymonitor.viewmodels.JournalViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @Test
    fun dayWeekAndMonthShowCryAgainstCalmOfTheSavedSessions() {
        val main = home()
        open(main, R.id.statistics_fragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Uses the view model scoped to the nav host's primary fragment, so the inserts reach the
        // instance that owner holds.
        val journal = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[JournalViewModel::class.java]
        val minute = 60_000L
        runBlocking {
            // today from midnight on: 25 % cry; 6 days ago (the week's first day): 75 %; 7 days ago: all cry
            journal.insertDetectionResult(DetectionResult(0, at(0, 0), 1 * minute, 3 * minute, 25f, 75f))
            journal.insertDetectionResult(DetectionResult(0, at(6, 12), 3 * minute, 1 * minute, 75f, 25f))
            journal.insertDetectionResult(DetectionResult(0, at(7, 12), 8 * minute, 0, 100f, 0f))
        }
        val circle = main.findViewById<View>(R.id.circle_progress)
        val chart = main.findViewById<View>(R.id.detection_result_chart)
        val dates = main.findViewById<RecyclerView>(R.id.rv_date_picker)
        // Percentage texts in draw order: calm share first, cry share second.
        fun shares() = drawnTexts(circle).filter { it.endsWith("%") }
        fun choose(filter: Int, cry: String) {
            main.findViewById<View>(R.id.layout_filter_name).performClick()
            shadowOf(main.application).latestPopupWindow.contentView.findViewById<View>(filter).performClick()
            // Waits for the cry share so the asserts that follow read the new filter's numbers.
            waitUntil { shares().getOrNull(1) == cry }
        }

        // Position 29 selects today: 1 cry minute of 4 gives 25% cry.
        dates.findViewHolderForAdapterPosition(29)!!.itemView.performClick()
        waitUntil { shares() == listOf("75%", "25%") }
        assertEquals(listOf("75%", "25%"), shares())

        // Week: 1 of 4 cry minutes today plus 3 of 4 six days ago is 4 of 8, which is 50%.
        choose(R.id.filter_week, "50%")
        assertEquals(listOf("50%", "50%"), shares())
        assertEquals(listOf(75f, 0f, 0f, 0f, 0f, 0f, 25f), entries(chart).map { it.cry })

        // Month adds the 8 all-cry minutes: 12 of 16 is 75%, not the 67% an average of the three
        // percentages would give.
        choose(R.id.filter_month, "75%")
        assertEquals(listOf("25%", "75%"), shares())
        val month = entries(chart)
        assertEquals(30, month.size)
        // Thirty days, oldest first: seven days ago 100, six days ago 75, today 25.
        assertEquals(listOf(100f, 75f, 25f), month.filter { it.cry > 0 }.map { it.cry })
        // Laid out again at another size, the chart keeps its insets, and the all-cry day's bar
        // (each day draws its cry bar, then its calm bar) ends at the 100% label's baseline.
        chart.layout(0, 0, 1000, 600)
        chart.layout(0, 0, 990, 600)
        val drawn = shadowOf(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)).also { chart.draw(it) })
        val label100 = (0 until drawn.textHistoryCount).map { drawn.getDrawnTextEvent(it) }.first { it.text == "100%" }
        assertEquals(8 * chart.resources.displayMetrics.density, label100.x, 0.5f)
        // Index 2 × i is day i's cry bar; its top must equal the label baseline within half a
        // pixel.
        assertEquals(label100.y, drawn.getDrawnRect(2 * month.indexOfFirst { it.cry == 100f }).top, 0.5f)

        // a day with no session shows empty
        choose(R.id.filter_day, "25%")
        idle()
        // Position 26, three days before today, has no session.
        dates.findViewHolderForAdapterPosition(26)!!.itemView.performClick()
        waitUntil { shares() == listOf("0%", "0%") }
        assertEquals(listOf("0%", "0%"), shares())
    }

    /**
     * Midnight plus the given hour, daysAgo calendar days back; at(0, 0) puts a session exactly at
     * today's start.
     */
    private fun at(daysAgo: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Reads the chart's private entries field by reflection; a renamed field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun entries(chart: View) =
        chart.javaClass.getDeclaredField("entries").apply { isAccessible = true }.get(chart) as List<DetectionResultEntry>
}
