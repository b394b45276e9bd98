/*
 * Runs cry detection end to end on a fake microphone whose sound source the test swaps, then
 * checks the list of cries, the recording timer and the session saved to statistics. Detection
 * depends on time passing, so waiting advances the main looper by real elapsed time rather than
 * idling it once. The detection circle and the statistics circle are compared through the texts
 * they draw on a shadow canvas, so a saved session must reappear in statistics as identical
 * strings.
 */
package com.evnovio.babymonitor.ui.journal

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.host.Microphone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetectionTest {

    @Test
    fun loudCryIsListedSilenceCountsAsCalmAndTheSavedSessionShowsInStatistics() {
        Microphone.install()
        val main = home()
        main.findViewById<View>(R.id.layout_local_mode).performClick()
        idle()
        assertEquals(R.id.detection_process_fragment, destination(main))

        Microphone.sound = Microphone.cry
        main.findViewById<View>(R.id.iv_power).performClick()
        val cries = main.findViewById<RecyclerView>(R.id.rv_cry_detected)
        waitUntil { cries.adapter!!.itemCount == 1 }
        // After one cry the source becomes one that always returns 0; the test waits until the
        // circle's second drawn text leaves 0%, treating fewer than two texts as 0%.
        Microphone.sound = { 0 }
        val circle = main.findViewById<View>(R.id.circle_progress)
        waitUntil { drawnTexts(circle).getOrElse(1) { "0%" } != "0%" }
        assertEquals(1, cries.adapter!!.itemCount)
        assertNotEquals("00:00:00", main.findViewById<TextView>(R.id.tv_rec_time).text.toString())
        // These texts, the second and sixth not 0%, must reappear unchanged in statistics.
        val session = drawnTexts(circle)
        assertNotEquals("0%", session[1])
        assertNotEquals("0%", session[5])

        main.findViewById<View>(R.id.iv_detection_back).performClick()
        waitUntil { destination(main) == R.id.nanny_fragment }
        open(main, R.id.statistics_fragment)
        val statistics = main.findViewById<View>(R.id.circle_progress)
        waitUntil { drawnTexts(statistics).isNotEmpty() }
        assertEquals(session, drawnTexts(statistics))
    }

    @Test
    fun leavingBeforeAnythingIsHeardSavesNoSession() {
        Microphone.install()
        val main = home()
        main.findViewById<View>(R.id.layout_local_mode).performClick()
        idle()
        main.findViewById<View>(R.id.iv_power).performClick()
        main.findViewById<View>(R.id.iv_detection_back).performClick()
        waitUntil { destination(main) == R.id.nanny_fragment }
        open(main, R.id.statistics_fragment)
        val statistics = main.findViewById<View>(R.id.circle_progress)
        waitUntil { drawnTexts(statistics).isNotEmpty() }
        // Leaving right after power-on saves no session, so both percentage texts in statistics
        // stay 0%.
        assertEquals(listOf("0%", "0%"), drawnTexts(statistics).filter { it.endsWith("%") })
    }

    companion object {
        /** The home screen of a returning user who has let the app use the microphone. */
        fun home(): MainActivity {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // commit writes synchronously, so the flag is stored before the activity is built.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_sp_opened", true).commit()
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<View>(R.id.iv_close_banner).performClick()
            idle()
            assertEquals(R.id.nanny_fragment, destination(main))
            return main
        }

        /** Opens a screen from the home screen's menu. */
        fun open(main: MainActivity, screen: Int) {
            main.findViewById<View>(R.id.btn_main_menu).performClick()
            idle()
            val list = shadowOf(main.application).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
            // The item is found by its MenuItem id rather than its position, so a reordered menu
            // still opens the right screen.
            val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == screen }
            list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
            waitUntil { destination(main) == screen }
        }

        fun destination(main: MainActivity) =
            (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController.currentDestination?.id

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Runs the main thread as real time passes until [done], for at most 60 s; the test then checks. */
        fun waitUntil(done: () -> Boolean) {
            // Each round idles the looper for the real milliseconds since the last one, checks
            // done and sleeps 100 ms; after 60 s it returns without failing, leaving the next
            // assertion to fail.
            var last = System.currentTimeMillis()
            val end = last + 60_000
            while (last < end) {
                val now = System.currentTimeMillis()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
                last = now
                if (done()) return
                Thread.sleep(100)
            }
        }

        /** The texts a custom view draws. */
        fun drawnTexts(view: View): List<String> {
            // Sizes are clamped to at least 1 because createBitmap rejects zero; the shadow canvas
            // keeps each drawText call, so the texts come back in drawing order.
            val canvas = Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
            view.draw(canvas)
            val shadow = shadowOf(canvas)
            return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text.toString() }
        }
    }
}
