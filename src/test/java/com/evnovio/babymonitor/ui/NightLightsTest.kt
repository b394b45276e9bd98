/*
 * Drives the night light screens inside one MainActivity under Robolectric: each test reaches the
 * list through home, then works the editor, the list's favourite and delete menus, the full-screen
 * light and the character pager. Storage answers on other threads, so most checks go through
 * until, which alternates main looper idling with short real sleeps. Page-timing tests instead
 * move the main looper's clock with idleFor and record each page turn with its uptime. Saved
 * lights are read straight from the fragment's view model flow and compared with what the list
 * shows.
 */
package com.evnovio.babymonitor.ui

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.ui.nightlight.NightLightsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NightLightsTest {

    /**
     * Set by openList; all helpers read through main and nav, so each test must call openList
     * first.
     */
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    /** From MainActivity's start past the banner to home, then the home menu's "Night lights". */
    private fun openList(): NightLightsFragment {
        // Written before the activity is built; with it set, closing the banner leads to
        // nanny_fragment, as asserted below.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<App>())
            .edit().putBoolean("key_sp_opened", true).apply()
        // setup() takes the activity through create, start and resume before it is returned.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        main.findViewById<View>(R.id.iv_close_banner).performClick()
        // Idling runs the navigation that the banner click posted before the destination is
        // checked.
        idle()
        assertEquals(R.id.nanny_fragment, nav.currentDestination?.id)
        nav.navigate(R.id.night_lights_fragment)
        idle()
        return shown()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> shown(): T =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room answers on its own threads: run the main looper until they have. */
    private fun until(what: String, cond: () -> Boolean) {
        // Up to 500 rounds of idle, check and a 20 ms sleep, about 10 s of real time plus idling,
        // before the test fails with the message.
        repeat(500) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        fail("timed out: $what")
    }

    private fun v(id: Int): View = main.findViewById(id)
    private fun rows(): RecyclerView = main.findViewById(R.id.rv_night_lights)
    /**
     * Measures and lays out at 1080x1920 first so the view holder exists; !! throws if row i isn't
     * laid out.
     */
    private fun row(i: Int): View {
        rows().measure(1080, 1920); rows().layout(0, 0, 1080, 1920)
        return rows().findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * first() takes one emission of the stored list, and runBlocking waits for it.
     */
    private fun stored(list: NightLightsFragment) = runBlocking { list.nightLightViewModel.nightLights.first() }
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /**
     * Stores each light, then waits until the row count equals the number given, which assumes the
     * list started empty.
     */
    private fun save(list: NightLightsFragment, vararg lights: NightLight) {
        runBlocking { lights.forEach { list.nightLightViewModel.setNightLight(it) } }
        until("list of ${lights.size}") { rows().adapter!!.itemCount == lights.size }
    }

    /** The pages a pager turns to, each with the time it turned. */
    private fun pagesOf(pager: ViewPager2) = mutableListOf<Pair<Int, Long>>().also { pages ->
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A repeated callback for the same position is recorded once, so it adds no zero
                // gap.
                if (pages.lastOrNull()?.first != position) pages += position to SystemClock.uptimeMillis()
            }
        })
    }

    /**
     * One gap per pair of neighbours, so n turns give n - 1 gaps; turns at 1000 and 2000 give
     * [1000].
     */
    private fun gaps(pages: List<Pair<Int, Long>>) = pages.zipWithNext { a, b -> b.second - a.second }

    private fun choose(rvId: Int, label: String) {
        val rv = main.findViewById<RecyclerView>(rvId)
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), 300); rv.layout(0, 0, 4000, 300)
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_power_number).text == label }.performClick()
        idle()
    }

    @Test
    fun designAFigureAndApplySavesItUnderTheDefaultName() {
        val list = openList()
        v(R.id.btn_add_night_light).performClick(); idle()
        assertEquals(R.id.night_light_editor_fragment, nav.currentDestination?.id)

        // The figure editor: third form, second colour, power 4x, frequency 7x and the third
        // background.
        v(R.id.rg_night_light_top_menu).performClick()
        v(R.id.rb_figures).performClick()
        v(R.id.iv_form).performClick(); v(R.id.iv_form_3).performClick()
        v(R.id.iv_color).performClick(); v(R.id.iv_color_2).performClick()
        v(R.id.iv_power).performClick(); idle(); choose(R.id.rv_night_light_power, "4x")
        v(R.id.iv_frequency).performClick(); idle(); choose(R.id.rv_night_light_frequency, "7x")
        v(R.id.iv_background).performClick(); v(R.id.iv_bottom_menu_back_3).performClick()
        idle()
        val moon = main.findViewById<ImageView>(R.id.iv_moon)
        assertEquals(View.VISIBLE, moon.visibility)
        // The drawable the editor shows while the figure is designed.
        assertEquals(R.drawable.nl214, shadowOf(moon.drawable).createdFromResId)

        v(R.id.btn_apply).performClick(); idle()
        // The name dialog opens prefilled; the default starts with "Night light ".
        val name = (dialogView(R.id.edit_night_light_name) as EditText).text.toString()
        assertTrue(name, name.startsWith("Night light "))
        dialogView(R.id.btn_ok).performClick()
        until("back on the list") { nav.currentDestination?.id == R.id.night_lights_fragment }
        val listAgain = shown<NightLightsFragment>()
        until("saved row") { rows().adapter!!.itemCount == 1 }

        val saved = stored(listAgain).single()
        // Compared as one list, so a failure shows every field: the third form and second colour
        // are saved as 2 and 1, power 4, frequency 7 and background 2.
        assertEquals(listOf(name, 1, 2, 1, 4, 7, 2), with(saved) { listOf(this.name, screenState, form, color, power, animationFrequency, background) })
        assertEquals("1", main.findViewById<TextView>(R.id.tv_all_count).text.toString())
    }

    /** Characters page only while the frequency menu is open, every 11 - 10 = 1 s at frequency 10. */
    @Test
    fun editorPagesCharactersOnlyWhileTheFrequencyMenuIsOpen() {
        openList()
        v(R.id.btn_add_night_light).performClick(); idle()
        val pages = pagesOf(main.findViewById(R.id.vp_character))
        val looper = shadowOf(Looper.getMainLooper())
        // 30 s of looper time with the frequency menu closed must add no page turns.
        looper.idleFor(Duration.ofSeconds(30))
        v(R.id.iv_frequency).performClick(); idle(); choose(R.id.rv_night_light_frequency, "10x")
        // With 10x picked, 3500 ms gives three turns 1 s apart (pages 1, 2, 3); the 10 s after
        // closing the menu adds none.
        looper.idleFor(Duration.ofMillis(3500))
        v(R.id.iv_close_bottom_menu).performClick()
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(listOf(1, 2, 3), pages.map { it.first })
        // Each gap must fall in 1000..1100 ms, i.e. 1 s with up to 100 ms of looper drift.
        gaps(pages).forEach { assertTrue("$it ms", it in 1000..1100) }
    }

    @Test
    fun listCountsFavouritesAndDeletesAfterConfirmation() {
        val list = openList()
        save(list, NightLight(name = "Moon"), NightLight(name = "Stars"))
        assertEquals("2", main.findViewById<TextView>(R.id.tv_all_count).text.toString())

        // Row menu: favourite "Stars".
        row(1).findViewById<View>(R.id.iv_nightlight_settings).performClick(); idle()
        row(1).findViewById<View>(R.id.layout_favorite).performClick()
        until("favourite saved") { stored(list).single { it.name == "Stars" }.isFavorite }
        // The row menu is still open as a dialog and is dismissed before the tabs are used.
        ShadowDialog.getLatestDialog().dismiss()

        v(R.id.layout_favorite_night_lights).performClick()
        until("favourites only") { rows().adapter!!.itemCount == 1 }
        v(R.id.layout_all_night_lights).performClick()
        until("all again") { rows().adapter!!.itemCount == 2 }

        // Row menu: delete "Moon", confirmed in the dialog.
        row(0).findViewById<View>(R.id.iv_nightlight_settings).performClick(); idle()
        row(0).findViewById<View>(R.id.layout_delete).performClick(); idle()
        // The confirmation dialog names the light that is about to be deleted.
        assertEquals("Moon", (dialogView(R.id.tv_mixer_name) as TextView).text.toString())
        assertEquals("Delete this night light?", (dialogView(R.id.tv_delete_title) as TextView).text.toString())
        dialogView(R.id.tv_delete).performClick()
        until("deleted") { rows().adapter!!.itemCount == 1 }
        assertEquals(listOf("Stars"), stored(list).map { it.name })
        assertEquals("1", main.findViewById<TextView>(R.id.tv_all_count).text.toString())
    }

    @Test
    fun openingAFigureShowsItFullScreen() {
        val list = openList()
        // Named arguments; fields not given keep their defaults.
        save(list, NightLight(name = "Moon", screenState = 1, form = 1, color = 2, power = 5, background = 1))
        row(0).performClick(); idle()
        assertEquals(R.id.night_light_fragment, nav.currentDestination?.id)
        val moon = main.findViewById<ImageView>(R.id.iv_moon)
        until("light read") { moon.visibility == View.VISIBLE }
        assertEquals(R.drawable.nl125, shadowOf(moon.drawable).createdFromResId)
        assertEquals(R.drawable.png_nl_background_2,
            shadowOf(main.findViewById<View>(R.id.layout_nightlight).background).createdFromResId)
        // With screenState 1 the figure is shown and the character pager is hidden.
        assertEquals(View.GONE, v(R.id.vp_character).visibility)
    }

    /** The lullaby player's button opens the default light: characters paging every 11 - 2 = 9 s, back to the first after the last. */
    @Test
    fun lullabyButtonShowsCharactersPagingAtTheDefaultFrequencyAndWrapping() {
        openList()
        nav.navigate(R.id.lullaby_fragment); idle()
        v(R.id.iv_toolbar_nightlight).performClick(); idle()
        assertEquals(R.id.night_light_fragment, nav.currentDestination?.id)
        val pages = pagesOf(main.findViewById(R.id.vp_character))
        val looper = shadowOf(Looper.getMainLooper())
        // Advances 1 s per round until the first turn, so the timing below starts at a page turn.
        until("first page turn") { looper.idleFor(Duration.ofSeconds(1)); pages.isNotEmpty() }
        // 9 s × 71 + 4 s covers 71 more turns with a margin; the pages recorded run 1 to 70 and
        // then wrap to 0 and 1, 72 in all.
        looper.idleFor(Duration.ofSeconds(9L * 71 + 4))
        assertEquals((1..70) + 0 + 1, pages.map { it.first })
        // Each of the 71 gaps must be 9 s, with up to 100 ms of drift.
        gaps(pages).forEach { assertTrue("$it ms", it in 9000..9100) }
        assertFalse(main.findViewById<View>(R.id.iv_moon).isShown)
    }

    @Test
    fun cancelledDialogsNeitherSaveNorDelete() {
        val list = openList()
        save(list, NightLight(name = "Moon"))
        row(0).findViewById<View>(R.id.iv_nightlight_settings).performClick(); idle()
        row(0).findViewById<View>(R.id.layout_delete).performClick(); idle()
        // Cancelling the delete dialog must keep Moon stored.
        dialogView(R.id.tv_cancel).performClick(); idle()

        v(R.id.btn_add_night_light).performClick(); idle()
        v(R.id.btn_apply).performClick(); idle()
        // Cancelling the name dialog keeps the editor open and stores nothing.
        dialogView(R.id.btn_cancel).performClick(); idle()
        assertEquals(R.id.night_light_editor_fragment, nav.currentDestination?.id)
        // A short real sleep gives any write on another thread time to land before the stored list
        // is read.
        Thread.sleep(200)
        assertEquals(listOf("Moon"), stored(list).map { it.name })
    }

    @Test
    fun favouritesTabKeepsFilteringWhenTheStoredListChanges() {
        val list = openList()
        save(list, NightLight(name = "Moon", isFavorite = true), NightLight(name = "Stars"))
        v(R.id.layout_favorite_night_lights).performClick()
        until("favourites only") { rows().adapter!!.itemCount == 1 }
        // Stored while the favourites tab is selected: the all count rises to 3, but the list must
        // still show only the single favourite.
        runBlocking { list.nightLightViewModel.setNightLight(NightLight(name = "Sun")) }
        until("third stored") { main.findViewById<TextView>(R.id.tv_all_count).text == "3" }
        assertEquals(1, rows().adapter!!.itemCount)
    }
}
