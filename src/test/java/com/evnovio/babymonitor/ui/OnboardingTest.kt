/*
 * Drives first-run onboarding under Robolectric, from the purchase banner through the baby-info
 * screen to the nanny screen, and checks what each step stores or starts. launch builds
 * SplashActivity, gives the main looper three seconds, then builds MainActivity from the intent
 * the splash started, so MainActivity gets what a real hand-off would pass. Preferences written by
 * one launch carry into a later launch in the same test, which is how the second launch in the
 * first test is a returning user. Remote-config values are set before startMain when a test needs
 * them.
 */
package com.evnovio.babymonitor.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.SplashActivity
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.ui.purchases.BannerPageFragment
import com.evnovio.babymonitor.utils.getLongFromDateString
import com.evnovio.babymonitor.viewmodels.MemoriesViewModel
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private fun launch(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    @Test
    fun firstRunGoesFromTheBannerThroughBabyInfoToNanny_aLaterStartFromTheBannerToNanny() {
        val main = launch()
        assertEquals(R.id.purchases_banner_fragment, main.at)
        val pager = main.view<ViewPager2>(R.id.vp_banner)
        assertEquals(5, pager.adapter!!.itemCount)
        // Five banner pages are expected, and after 2800 ms of looper time with no input the pager
        // should have moved from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800))
        assertEquals(1, pager.currentItem)

        main.tap(R.id.tv_continue_free)
        assertEquals(R.id.baby_info_fragment, main.at)
        main.tap(R.id.btn_next)
        assertEquals(R.id.nanny_fragment, main.at)

        // This launch keeps the preferences of the first, so the banner now offers its close
        // button, and closing it skips baby info.
        val later = launch()
        assertEquals(View.VISIBLE, later.view<View>(R.id.iv_close_banner).visibility)
        later.tap(R.id.iv_close_banner)
        assertEquals(R.id.nanny_fragment, later.at)
    }

    @Test
    fun bannerPagesKeepTheirPicturesWhenTheScreenIsMadeAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800))
        // recreate destroys and rebuilds the activity, so the banner pages come back from saved
        // state; each restored page must still show the drawable matching its position, and
        // createdFromResId fails the check for a wrong picture or none.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = controller.get().screen.childFragmentManager.fragments.filterIsInstance<BannerPageFragment>()
        assertTrue(pages.isNotEmpty())
        for (page in pages) {
            // FragmentStateAdapter tags each page "f<position>"; page n shows premium_<n + 1>.
            val picture = app.resources.getIdentifier("premium_${page.tag!!.drop(1).toInt() + 1}", "drawable", app.packageName)
            assertEquals(picture, shadowOf(page.requireView().findViewById<ImageView>(R.id.iv_banner).drawable).createdFromResId)
        }
    }

    @Test
    fun pickedBirthdayIsSavedAndSettingsShowItWithTheLatestMeasures() {
        val main = startMain()
        main.tap(R.id.tv_continue_free)
        // day, month and year wheels, no time
        val picker = main.view<SingleDateAndTimePicker>(R.id.data_picker_birthday)
        assertEquals(listOf(true, true, true, false, false), (0..4).map { picker.getChildAt(it).isShown })
        // the user turns the year wheel one year back
        val year = picker.getChildAt(2) as NumberPicker
        // NumberPicker does not notify its listener when value is set from code, so the listener
        // is called by hand with the old value, one higher, and the new one.
        year.value = year.value - 1
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value + 1, year.value)
        main.tap(R.id.btn_next)
        // Today minus one year in dd.MM.yyyy must match both the stored JSON birthDay field and,
        // through getLongFromDateString, the stored age value.
        val birthday = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time)
        assertEquals(birthday, JSONObject(prefs.getString("key_sp_info", null)!!).getString("birthDay"))
        assertEquals(getLongFromDateString(birthday), prefs.getLong("key_sp_bagy_age", 0))

        // Of the two height entries the later one, 61, is expected over 58, and weight 5450 is
        // expected to read 5.4 kg, not 5.5.
        ViewModelProvider(main)[MemoriesViewModel::class.java].run {
            insertMemory(Memory(type = 2, date = 1, backgroundColor = 0, height = 58))
            insertMemory(Memory(type = 3, date = 2, backgroundColor = 0, weight = 5450))
            insertMemory(Memory(type = 2, date = 3, backgroundColor = 0, height = 61))
        }
        main.openFromMenu(R.id.settings_fragment)
        main.tap(R.id.layout_baby_info)
        assertEquals(R.id.settings_baby_info_fragment, main.at)
        // Height is the wait condition because the memories were inserted just before the screen
        // opened; once it shows, birthday and weight are asserted directly.
        until("measures shown") { main.view<TextView>(R.id.tv_height).text == "61 cm" }
        assertEquals(birthday, main.view<TextView>(R.id.tv_birthday).text)
        assertEquals("5.4 kg", main.view<TextView>(R.id.tv_weight).text)

        // From settings the baby-info screen's next button returns to settings instead of going on
        // to the nanny screen.
        main.tap(R.id.layout_baby_info_birthday)
        assertEquals(R.id.baby_info_fragment, main.at)
        main.tap(R.id.btn_next)
        assertEquals(R.id.settings_baby_info_fragment, main.at)
    }

    @Test
    fun bannerButtonsReportSubscribeOpenTheLinksAndClose() {
        val main = startMain()
        main.tap(R.id.btn_buy_month)
        main.tap(R.id.btn_buy_week)
        // Each buy button must log the subscribe event exactly once, so two taps give a count of
        // 2.
        assertEquals(2, ShadowLog.getLogsForTag("YandexMetrica").count { it.msg == "event PRESS_BUTTON_SUBSCRIBE" })
        main.tap(R.id.tv_privacy_policy)
        assertEquals(app.getString(R.string.privacy_policy_link), nextStarted()!!.dataString)
        main.tap(R.id.tv_terms_of_use)
        assertEquals(app.getString(R.string.terms_of_use_link), nextStarted()!!.dataString)
        assertEquals(R.id.purchases_banner_fragment, main.at)
        main.tap(R.id.tv_continue_free)
        assertEquals(R.id.baby_info_fragment, main.at)
    }

    @Test
    fun onUpdateTheFirstBannerOffersCloseWhichStillLeadsToBabyInfo() {
        remoteConfig("AppAndroidUpdate" to true)
        val main = startMain()
        // With the update flag on, continue-free is INVISIBLE and the close icon leads to baby
        // info instead, still clearing the first-start flag.
        assertEquals(View.INVISIBLE, main.view<View>(R.id.tv_continue_free).visibility)
        main.tap(R.id.iv_close_banner)
        assertEquals(R.id.baby_info_fragment, main.at)
        assertFalse(prefs.getBoolean("key_first_start", true))
    }
}
