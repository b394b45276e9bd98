/*
 * Robolectric tests of the sound mixer: downloading and unpacking its sound pack, playing up to
 * five tapped sounds with their own volumes, saving, favouriting, replaying and deleting mixes,
 * the service notification, and the review lock. Like the lullaby tests, each test starts with a
 * fresh SoundHost process and a served pack, and a create listener collects every
 * ShadowMediaPlayer into players before the activity is built. playing() keeps only STARTED
 * players, and sound(n) is 1-based, so grid position i plays sound(i + 1). openMixer goes from
 * mixer_fragment through iv_open_mixer, waits for the download id preference, has SoundHost
 * deliver the pack, waits for the city grid to fill and opens the city tab; tapCity and saveMix
 * build on it.
 */
package com.evnovio.babymonitor.ui

import android.app.AlertDialog
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.host.SoundHost
import com.evnovio.babymonitor.ui.media.MixerSeekbar
import com.evnovio.babymonitor.ui.review.ReviewActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MixerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: AutoCloseable
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Keeps every player ever created, including stopped ones, so tests can count players as well
     * as filter them.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun start() {
        SoundHost.freshProcess(context)
        // Installed before the activity is set up so that no player created during setup is
        // missed.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        server = SoundHost.serve(context)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun stop() {
        main.pause().stop().destroy()
        server.close()
    }

    private val activity get() = main.get()
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(id: Int) { view<View>(id).performClick(); idle() }
    /**
     * Scrolls and idles first so a holder is bound for position i before it is looked up.
     */
    private fun item(list: Int, i: Int): View {
        val rv = view<RecyclerView>(list)
        rv.scrollToPosition(i); idle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * Paused, stopped or released players drop out, so this is the set of sounds audible now.
     */
    private fun playing() = players.filter { it.state == ShadowMediaPlayer.State.STARTED }
    private fun sound(n: Int) = org.robolectric.shadows.util.DataSource.toDataSource("${context.filesDir}/sounds/Sounds/$n.mp3")
    /** Whether the grid shows the sound at [i] as selected (its filled background). */
    private fun selected(i: Int) = shadowOf(item(R.id.rv_city, i).findViewById<View>(R.id.iv_mixer_sound).background).createdFromResId == R.drawable.background_mixer_sound_fill
    /**
     * Index 0 to 4 picks sb_1 to sb_5; any other index throws.
     */
    private fun seekbar(i: Int) = view<MixerSeekbar>(listOf(R.id.sb_1, R.id.sb_2, R.id.sb_3, R.id.sb_4, R.id.sb_5)[i])

    /** Mixer screen from the main menu, then the mixer itself, with the pack downloaded through DownloadManager. */
    private fun openMixer() {
        nav.navigate(R.id.mixer_fragment); idle()
        click(R.id.iv_open_mixer)
        assertEquals(R.id.mix_sounds_fragment, nav.currentDestination?.id)
        // A saved sp_downloading_mixer_id shows that the pack request has been queued.
        SoundHost.idleUntil(context) { PreferenceManager.getDefaultSharedPreferences(context).getLong("sp_downloading_mixer_id", -1) != -1L }
        SoundHost.transferDownloads(context)
        // The adapter may not be set yet, so null counts as zero items.
        SoundHost.idleUntil(context) { (view<RecyclerView>(R.id.rv_city).adapter?.itemCount ?: 0) > 0 }
        click(R.id.layout_city)
    }

    private fun tapCity(vararg positions: Int) = positions.forEach {
        item(R.id.rv_city, it).findViewById<View>(R.id.iv_mixer_sound).performClick()
        // A tap ends its wait either when that sound's player has started or when navigation has
        // left the mixer, as with a refused sixth sound that opens the banner.
        SoundHost.idleUntil(context) { playing().any { p -> p.dataSource == sound(it + 1) } || nav.currentDestination?.id != R.id.mix_sounds_fragment }
    }

    private fun saveMix(): String {
        click(R.id.iv_toolbar_save)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Nothing is typed, so the name returned is the field's hint, and the saved mix is found
        // under it later.
        val name = dialog.findViewById<EditText>(R.id.edit_text)!!.hint.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The save has landed once key_sp_saved_mixers exists.
        SoundHost.idleUntil(context) { PreferenceManager.getDefaultSharedPreferences(context).contains("key_sp_saved_mixers") }
        return name
    }

    @Test
    fun firstVisitDownloadsAndUnpacksTheSoundsAndFillsTheGrids() {
        nav.navigate(R.id.mixer_fragment); idle()
        click(R.id.iv_open_mixer)
        // Before delivery, the progress layout is already visible.
        assertEquals(View.VISIBLE, view<View>(R.id.progress_layout).visibility)
        openMixer()
        // 72 files unpack, and the four grids of 18 sounds each account for all of them.
        assertTrue((1..72).all { File(context.filesDir, "sounds/Sounds/$it.mp3").isFile })
        assertEquals(View.GONE, view<View>(R.id.progress_layout).visibility)
        for (grid in listOf(R.id.rv_city, R.id.rv_music, R.id.rv_fauna, R.id.rv_flora)) {
            assertEquals(18, view<RecyclerView>(grid).adapter!!.itemCount)
        }
        assertEquals(View.VISIBLE, view<View>(R.id.rv_city).visibility)
    }

    @Test
    fun tappedSoundsPlayTogetherWithTheirOwnVolumesAndASixthOpensTheBanner() {
        openMixer()
        tapCity(0, 1, 2, 3, 4)
        assertEquals((1..5).map { sound(it) }.toSet(), playing().map { it.dataSource }.toSet())
        // Sliders fill in tap order: sb_1 holds sound "1" and sb_5 holds "5".
        assertEquals("1", seekbar(0).sound!!.soundName)
        assertEquals("5", seekbar(4).sound!!.soundName)

        // Progress 30 sets only sound 2's volume to 0.3, while sound 1 stays at full volume.
        seekbar(1).progress = 30
        assertEquals(0.3f, playing().single { it.dataSource == sound(2) }.leftVolume, 0.001f)
        assertEquals(1f, playing().single { it.dataSource == sound(1) }.leftVolume, 0.001f)

        // A sixth sound opens the purchases banner, and the five sounds already playing keep
        // playing.
        item(R.id.rv_city, 5).findViewById<View>(R.id.iv_mixer_sound).performClick(); idle()
        assertEquals(R.id.purchases_banner_fragment, nav.currentDestination?.id)
        assertEquals(5, playing().size)
        // Back from the banner, the refused sound is not shown as selected.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.mix_sounds_fragment, nav.currentDestination?.id)
        assertEquals(listOf(true, true, true, true, true, false), (0..5).map { selected(it) })
    }

    @Test
    fun aSoundTurnedOffAfterItsVolumeChangedLeavesTheMix() {
        openMixer()
        tapCity(0, 1)
        // Sound 1's volume is changed before it is switched off.
        seekbar(0).progress = 40
        item(R.id.rv_city, 0).findViewById<View>(R.id.iv_mixer_sound).performClick(); idle()
        // Only sound 2 keeps playing, and it moves up to the first slider.
        assertEquals(listOf(sound(2)), playing().map { it.dataSource })
        assertEquals("2", seekbar(0).sound!!.soundName)
    }

    @Test
    fun savedMixIsListedFavouritedOpenedAndDeleted() {
        openMixer()
        tapCity(0, 2)
        val name = saveMix()
        // The default name begins with the save string.
        assertTrue(name.startsWith(context.getString(R.string.save)))
        click(R.id.iv_toolbar_back)
        assertEquals(R.id.mixer_fragment, nav.currentDestination?.id)
        SoundHost.idleUntil(context) { view<TextView>(R.id.tv_all_count).text == "1" }
        assertEquals(name, item(R.id.rv_saved_mixers, 0).findViewById<TextView>(R.id.tv_saved_mixer_name).text)

        item(R.id.rv_saved_mixers, 0).findViewById<View>(R.id.iv_saved_mixer_settings).performClick(); idle()
        item(R.id.rv_saved_mixers, 0).findViewById<View>(R.id.layout_favorite).performClick(); idle()
        // The favourite is stored under m_favorite as the JSON array ["1"].
        assertEquals("[\"1\"]", PreferenceManager.getDefaultSharedPreferences(context).getString("m_favorite", null))
        // The settings dialog stays open after the favourite tap and is dismissed by hand.
        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.layout_favorite_sounds)
        assertEquals(1, view<RecyclerView>(R.id.rv_saved_mixers).adapter!!.itemCount)
        click(R.id.layout_all_sounds)

        // Clearing players means later counts cover only players created by opening the mix.
        players.clear()
        item(R.id.rv_saved_mixers, 0).findViewById<View>(R.id.item_saved_mixer).performClick()
        SoundHost.idleUntil(context) { playing().size == 2 }
        assertEquals(R.id.mix_sounds_fragment, nav.currentDestination?.id)
        assertEquals(setOf(sound(1), sound(3)), playing().map { it.dataSource }.toSet())
        // The mix reopens with both of its sounds at volume 1.
        assertTrue(playing().all { it.leftVolume == 1f })
        // The grid shows the mix's sounds as selected; a tap there switches one off, with no second player.
        assertEquals(listOf(true, false, true), (0..2).map { selected(it) })
        item(R.id.rv_city, 0).findViewById<View>(R.id.iv_mixer_sound).performClick(); idle()
        assertEquals(listOf(sound(3)), playing().map { it.dataSource })
        // Two players in total shows that switching the sound off created no new player.
        assertEquals(2, players.size)

        click(R.id.iv_toolbar_back)
        // Leaving the mixer stops every sound.
        assertEquals(emptyList<Any>(), playing())
        // The delete dialog names the mix, and tv_delete confirms it.
        item(R.id.rv_saved_mixers, 0).findViewById<View>(R.id.iv_saved_mixer_settings).performClick(); idle()
        item(R.id.rv_saved_mixers, 0).findViewById<View>(R.id.layout_delete).performClick(); idle()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals(name, ask.findViewById<TextView>(R.id.tv_mixer_name).text)
        assertEquals("Delete this mix?", ask.findViewById<TextView>(R.id.tv_delete_title).text)
        ask.findViewById<View>(R.id.tv_delete).performClick()
        SoundHost.idleUntil(context) { view<TextView>(R.id.tv_all_count).text == "0" }
        // Deleting the mix also removes it from the favourites, leaving "[]".
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(context).getString("m_favorite", null))
    }

    @Test
    fun playingAMixPostsTheServiceNotificationWhoseTapReopensTheMixer() {
        openMixer()
        // Position 3 is sound 4, which is why the reopened mixer shows "4" on its first slider.
        tapCity(3)
        saveMix()
        click(R.id.iv_toolbar_back)
        SoundHost.idleUntil(context) { view<TextView>(R.id.tv_all_count).text == "1" }
        item(R.id.rv_saved_mixers, 0).findViewById<View>(R.id.item_saved_mixer).performClick()
        SoundHost.idleUntil(context) { playing().isNotEmpty() }

        // The newest started service's last foreground notification carries the mixer title.
        val note = shadowOf(SoundHost.startServices(context).last()).lastForegroundNotification
        assertEquals(context.getString(R.string.title_mixer_notification), note.extras.getString("android.title"))
        // Home, then the tap: the open mixer is shown again, not put on the back stack a second time.
        SoundHost.tapNotification(note, main); idle()
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.mix_sounds_fragment })
        assertEquals(R.id.mix_sounds_fragment, nav.currentDestination?.id)
        // After the tap, the mixer is back, holding the same sound on its first slider.
        assertEquals("4", seekbar(0).sound!!.soundName)
        click(R.id.iv_toolbar_back)
        assertEquals(R.id.mixer_fragment, nav.currentDestination?.id)
    }

    @Test
    fun reviewModeLocksTheMixerUntilTheReviewIsDone() {
        // ReviewMode is set to 1 through Remote Config defaults, which are then activated.
        FirebaseRemoteConfig.getInstance().run { setDefaultsAsync(mapOf<String, Any>("ReviewMode" to 1L)); fetchAndActivate() }
        nav.navigate(R.id.mixer_fragment); idle()
        // In review mode, the review view is shown, and opening the mixer starts ReviewActivity
        // instead of navigating.
        assertEquals(View.VISIBLE, view<View>(R.id.review).visibility)
        click(R.id.iv_open_mixer)
        assertEquals(ReviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(R.id.mixer_fragment, nav.currentDestination?.id)

        // SP_RA_NEED is cleared, then a pause and resume make the screen pick up the change: the
        // review view is gone and the mixer opens.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SP_RA_NEED", false).commit()
        main.pause().resume(); idle()
        assertEquals(View.GONE, view<View>(R.id.review).visibility)
        click(R.id.iv_open_mixer)
        assertEquals(R.id.mix_sounds_fragment, nav.currentDestination?.id)
    }
}
