/*
 * Opens settings from the home menu and checks the intent each row starts: feedback mail and share
 * go through a chooser, rate opens the store link, and policy and terms open their links. chosen()
 * asserts that the started intent is a chooser and returns the intent it wraps. When no store
 * activity resolves, rate shows a toast instead and the pending-rating flag stays true.
 */
package com.evnovio.babymonitor.ui

import android.content.Intent
import com.evnovio.babymonitor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun chosen() = nextStarted()!!.run {
        assertEquals(Intent.ACTION_CHOOSER, action)
        getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun settingsRowsSendTheirIntents() {
        val main = startHome()
        main.openFromMenu(R.id.settings_fragment)
        assertEquals(R.id.settings_fragment, main.at)

        main.tap(R.id.layout_connect)
        chosen().run {
            assertEquals(Intent.ACTION_SEND, action)
            assertEquals(app.getString(R.string.email_feedback), getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }
        main.tap(R.id.layout_share)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", chosen().getStringExtra(Intent.EXTRA_TEXT))
        main.tap(R.id.layout_rate)
        // Opening the store from settings clears SP_RA_NEED, whose default when absent is true.
        assertEquals("market://details?id=${app.packageName}", nextStarted()!!.dataString)
        assertFalse(prefs.getBoolean("SP_RA_NEED", true))
        main.tap(R.id.tv_privacy_policy)
        assertEquals(app.getString(R.string.privacy_policy_link), nextStarted()!!.dataString)
        main.tap(R.id.tv_terms_of_use)
        assertEquals(app.getString(R.string.terms_of_use_link), nextStarted()!!.dataString)
    }

    @Test
    fun rateWithoutAStoreSaysSoAndKeepsTheReviewPending() {
        val main = startHome()
        main.openFromMenu(R.id.settings_fragment)
        shadowOf(app).checkActivities(true)
        main.tap(R.id.layout_rate)
        assertEquals(app.getString(R.string.unable_to_open_app), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.getBoolean("SP_RA_NEED", true))
    }
}
