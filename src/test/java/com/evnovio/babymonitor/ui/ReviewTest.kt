/*
 * Tests when and how the app asks the user to rate it, with PlayStoreReview registered as a
 * shadow. The needed getter reads the SP_RA_NEED flag, true when absent, and most tests end on it:
 * a finished rating or a started store intent turns it false, a store that cannot be opened leaves
 * it true. Remote config picks the path: ShowRate for the prompt dialog on start, ReviewMode for
 * how the rating screen and its entry points behave.
 */
package com.evnovio.babymonitor.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.host.PlayStoreReview
import com.evnovio.babymonitor.ui.review.ReviewActivity
import com.evnovio.babymonitor.ui.review.ReviewStarsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStoreReview::class])
class ReviewTest {

    private val needed get() = prefs.getBoolean("SP_RA_NEED", true)
    private val store get() = "market://details?id=${app.packageName}"

    @Test
    fun ratePromptOnTheBannerRunsInAppReview() {
        remoteConfig("ShowRate" to 1)
        startMain()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button starts the in-app flow, and the flag is checked repeatedly until it
        // turns false.
        until("review flow completed") { !needed }
    }

    @Test
    fun ratePromptFollowsItsSchedule() {
        remoteConfig("ShowRate" to 1)
        fun prompted(): Boolean {
            ShadowDialog.reset()
            startMain()
            return ShadowDialog.getLatestDialog()?.isShowing == true
        }
        // As asserted: prompted on the first start, not on an immediate restart, again 25 hours
        // after the last show (count becomes 2), not 48 hours later with count 2, and with count 4
        // after 73 hours prompted once more, after which the flag is false and no prompt follows.
        val hour = 3_600_000L
        assertTrue(prompted())
        assertFalse(prompted())
        prefs.edit().putLong("SP_RA_LAST_SHOWN", System.currentTimeMillis() - 25 * hour).apply()
        assertTrue(prompted())
        assertEquals(2, prefs.getInt("SP_RA_COUNT_SHOWN", 0))
        prefs.edit().putLong("SP_RA_LAST_SHOWN", System.currentTimeMillis() - 48 * hour).apply()
        assertFalse(prompted())
        prefs.edit().putInt("SP_RA_COUNT_SHOWN", 4).putLong("SP_RA_LAST_SHOWN", System.currentTimeMillis() - 73 * hour).apply()
        assertTrue(prompted())
        assertFalse(needed)
        assertFalse(prompted())
    }

    @Test
    fun lockedNetworkModeAndMixerOpenTheReview() {
        remoteConfig("ReviewMode" to 1)
        val main = startHome()
        assertEquals(View.VISIBLE, main.view<View>(R.id.review).visibility)
        main.tap(R.id.layout_network_mode)
        assertEquals(ReviewActivity::class.java.name, nextStarted()!!.component!!.className)
        main.openFromMenu(R.id.mixer_fragment)
        main.tap(R.id.iv_open_mixer)
        assertEquals(ReviewActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(R.id.mixer_fragment, main.at)
    }

    @Test
    fun reviewScreenFollowsReviewModeAndTheStars() {
        remoteConfig("ReviewMode" to 1)
        // mode 1: one button to the store; with no store it says so and stays
        var review = Robolectric.buildActivity(ReviewActivity::class.java).setup().get()
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent no
        // activity resolves, so the store link cannot open.
        shadowOf(app).checkActivities(true)
        review.findViewById<View>(R.id.btn_review).performClick()
        assertEquals(app.getString(R.string.unable_to_open_app), ShadowToast.getTextOfLatestToast())
        assertFalse(review.isFinishing)
        assertTrue(needed)
        shadowOf(app).checkActivities(false)
        review.findViewById<View>(R.id.btn_review).performClick()
        assertEquals(store, nextStarted()!!.dataString)
        assertTrue(review.isFinishing)
        assertFalse(needed)

        // other modes: stars; 4-5 open the store, 1-3 send the feedback mail
        prefs.edit().putBoolean("SP_RA_NEED", true).apply()
        remoteConfig("ReviewMode" to 2)
        // Each call builds a fresh ReviewActivity that must show the stars fragment, taps the
        // given star if any, presses the button and advances the looper 250 ms before the caller
        // checks isFinishing.
        fun rate(star: Int?): ReviewActivity {
            review = Robolectric.buildActivity(ReviewActivity::class.java).setup().get()
            assertTrue(review.supportFragmentManager.findFragmentById(R.id.container_fragment) is ReviewStarsFragment)
            if (star != null) review.findViewById<View>(star).performClick()
            review.findViewById<View>(R.id.btn_review).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            return review
        }
        // With no star chosen the button does nothing: the activity stays and no intent is
        // started.
        assertFalse(rate(null).isFinishing)
        assertNull(nextStarted())
        assertTrue(rate(R.id.iv_star_4).isFinishing)
        assertEquals(store, nextStarted()!!.dataString)
        assertFalse(needed)
        prefs.edit().putBoolean("SP_RA_NEED", true).apply()
        assertTrue(rate(R.id.iv_star_2).isFinishing)
        // A low rating starts an intent wrapping the mail in EXTRA_INTENT; the mail body carries
        // the chosen star count, here 2.
        val mail = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(app.getString(R.string.email_feedback), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("rate = 2\n\n", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(needed)
    }
}
