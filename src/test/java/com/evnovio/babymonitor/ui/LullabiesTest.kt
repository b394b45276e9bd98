/*
 * Robolectric tests that drive MainActivity through the lullabies list and the lullaby player,
 * checking views, preferences, shadow media players and notifications. Each test starts with
 * SoundHost.freshProcess and a served sound pack. Before the activity is built, a create listener
 * appends every ShadowMediaPlayer to players, and the newest one is taken as the track now open.
 * openLullabies navigates to the list, waits for the pack request in the shadow DownloadManager,
 * has SoundHost deliver it, and waits for the count label to leave "0"; openPlayer adds a row tap
 * and waits for LullabyPlayer to report PLAY. Time moves only when the main looper is idled or
 * advanced, so the progress arc and sleep timer tick only inside advance calls.
 */
package com.evnovio.babymonitor.ui

import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.AppService
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.engine.player.IPlayer
import com.evnovio.babymonitor.ui.media.LullabyFragment
import com.evnovio.babymonitor.engine.player.LullabyPlayer
import com.evnovio.babymonitor.host.SoundHost
import com.github.lzyzsd.circleprogress.ArcProgress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowService
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LullabiesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Opened in start after freshProcess and closed in stop once the activity is gone.
     */
    private lateinit var server: AutoCloseable
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun start() {
        SoundHost.freshProcess(context)
        // The listener is installed before SoundHost.serve and the activity setup, so players
        // created during setup are captured too; mediaPlayerPath depends on the newest player
        // being last in the list.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        server = SoundHost.serve(context)
        // setup() takes the activity through create, start and resume, so the nav host exists
        // before any test navigates.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun stop() {
        // The activity is taken down through its lifecycle before the server opened in start is
        // closed.
        main.pause().stop().destroy()
        server.close()
    }

    private val activity get() = main.get()
    /**
     * Resolved on each access from the nav host fragment, so it always reflects the activity's
     * current controller.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun list() = view<RecyclerView>(R.id.rv_lullabies)
    /**
     * Scrolling and idling first lets the RecyclerView bind a holder for position i; for a row off
     * screen, findViewHolderForAdapterPosition would return null and the !! would throw.
     */
    private fun row(i: Int): View {
        list().scrollToPosition(i); idle()
        return list().findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * idle runs only tasks already due; advance also moves the looper clock by ms and runs
     * whatever falls due, which is how playback progress and the sleep timer are driven.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun dm() = shadowOf(context.getSystemService(DownloadManager::class.java))
    private val players = mutableListOf<ShadowMediaPlayer>()
    /**
     * The data source of the most recently created player, which the tests read as the track the
     * app opened last.
     */
    private fun mediaPlayerPath() = players.last().dataSource
    /**
     * File numbers are 1-based while rows are 0-based, so row i plays path(i + 1): openPlayer(9)
     * expects path(10).
     */
    private fun path(n: Int) = org.robolectric.shadows.util.DataSource.toDataSource("${context.filesDir}/lullabies/$n.mp3")

    /** Opens the lullabies screen as the main menu does, with the pack downloaded through DownloadManager. */
    private fun openLullabies(whileDownloading: () -> Unit = {}) {
        nav.navigate(R.id.lullabies_fragment)
        // Request ids are checked as 1..requestCount, so with two queued requests ids 1 and 2 are
        // examined; the wait ends once one of them targets the lullabies_url string.
        SoundHost.idleUntil(context) { (0 until dm().requestCount).any { dm().getRequest(it + 1L)?.let { r -> shadowOf(r).uri.toString() == context.getString(R.string.lullabies_url) } == true } }
        // Runs after the request is queued but before the files arrive, so a test can act on the
        // screen mid-download.
        whileDownloading()
        SoundHost.transferDownloads(context)
        // The list fills only after unpacking, and a count other than "0" marks that point.
        SoundHost.idleUntil(context) { text(R.id.tv_all_count) != "0" }
    }

    private fun openPlayer(n: Int) {
        openLullabies()
        row(n).findViewById<View>(R.id.item_lullaby).performClick()
        // Waits on the LullabyPlayer singleton rather than on the UI, since playback starts after
        // the click returns.
        SoundHost.idleUntil(context) { LullabyPlayer.INSTANCE.playbackState == IPlayer.PlaybackState.PLAY }
    }

    @Test
    fun firstVisitDownloadsAndUnpacksThePackAndFillsTheList() {
        nav.navigate(R.id.lullabies_fragment)
        // Before the pack is delivered, the progress layout is already visible.
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.progress_layout).visibility)
        openLullabies()

        // All ten tracks are unpacked, and the downloaded archive is gone afterwards.
        assertTrue((1..10).all { File(context.filesDir, "lullabies/$it.mp3").isFile })
        assertFalse(File(context.filesDir, "lullabies/lullabies.zip").exists())
        assertEquals(View.GONE, view<View>(R.id.progress_layout).visibility)
        assertEquals("10", text(R.id.tv_all_count))
        val notes = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // "android.title" is the notification's title extra; the newest notification must carry
        // unpacking_completed.
        assertEquals(context.getString(R.string.unpacking_completed), notes.last().extras.getString("android.title"))
    }

    @Test
    fun listShowsEachLullabyAndAFavouriteIsKeptUnderFavourites() {
        openLullabies()
        val first = row(0)
        assertEquals("Starry Night", first.findViewById<TextView>(R.id.tv_lullaby_name).text)
        // Durations are shown as mm:ss; the first track is four seconds long.
        assertEquals("00:04", first.findViewById<TextView>(R.id.tv_lullaby_duration).text)
        assertEquals(R.drawable.lullaby_1, shadowOf(first.findViewById<android.widget.ImageView>(R.id.iv_lullaby).drawable).createdFromResId)

        // The settings menu of row 2 opens first; its option then marks "Ocean Breeze" as a
        // favourite, which is stored as a JSON array string under "l_favorite".
        row(2).findViewById<View>(R.id.iv_lullaby_settings).performClick(); idle()
        row(2).findViewById<View>(R.id.layout_option).performClick(); idle()
        assertEquals("[\"Ocean Breeze\"]", PreferenceManager.getDefaultSharedPreferences(context).getString("l_favorite", null))

        // The favourites tab lists only the one marked track, and the all tab brings back the full
        // ten.
        view<View>(R.id.layout_favorite_sounds).performClick(); idle()
        assertEquals(1, list().adapter!!.itemCount)
        assertEquals("Ocean Breeze", row(0).findViewById<TextView>(R.id.tv_lullaby_name).text)
        view<View>(R.id.layout_all_sounds).performClick(); idle()
        assertEquals(10, list().adapter!!.itemCount)
    }

    @Test
    fun theFavouritesTabChosenWhileDownloadingListsOnlyFavourites() {
        // The favourites tab is chosen while the download is still pending.
        openLullabies { view<View>(R.id.layout_favorite_sounds).performClick(); idle() }
        // Once the pack arrives, the total count shows 10 while the favourites-filtered list, with
        // nothing favourited, stays empty.
        assertEquals("10", text(R.id.tv_all_count))
        assertEquals(0, list().adapter!!.itemCount)
    }

    @Test
    fun aLullabyWhoseFileTellsNoLengthPlaysOn() {
        openLullabies()
        // Clearing the shadow retriever leaves the chosen file with no known duration.
        ShadowMediaMetadataRetriever.reset()
        row(3).findViewById<View>(R.id.item_lullaby).performClick()
        // Task by task: a player skipping on every report would keep the clock from moving.
        repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(IPlayer.PlaybackState.PLAY, LullabyPlayer.INSTANCE.playbackState)
        // Row 3 maps to file 4, and that file is still the one opened.
        assertEquals(path(4), mediaPlayerPath())
    }

    @Test
    fun playerPlaysTheChosenLullabyStepsAndWrapsAndAsksBeforeLeaving() {
        // Row 9 is the tenth and last track.
        openPlayer(9)
        assertEquals(R.id.lullaby_fragment, nav.currentDestination?.id)
        assertEquals(path(10), mediaPlayerPath())

        // Two seconds into a track about four seconds long leaves the arc near half; the delta of
        // 3.0 accepts 47 to 53.
        advance(2000)
        assertEquals(50.0, view<ArcProgress>(R.id.arc_progress).progress.toDouble(), 3.0)
        // Parses an "m:ss" label into seconds, for example "01:30" gives 90.
        val seconds = { id: Int -> text(id).split(":").let { it[0].toInt() * 60 + it[1].toInt() } }
        // One label reads 1 or 2 seconds, and together the two labels add up to the 3 to 4 second
        // track length.
        assertTrue(seconds(R.id.tv_lullaby_unfinished) in 1..2)
        assertTrue(seconds(R.id.tv_lullaby_unfinished) + seconds(R.id.tv_lullaby_finished) in 3..4)

        // The same button toggles between PAUSE and PLAY.
        view<View>(R.id.iv_play).performClick(); idle()
        assertEquals(IPlayer.PlaybackState.PAUSE, LullabyPlayer.INSTANCE.playbackState)
        view<View>(R.id.iv_play).performClick(); idle()
        assertEquals(IPlayer.PlaybackState.PLAY, LullabyPlayer.INSTANCE.playbackState)

        // Next from the last track wraps to track 1, and the new player is actually STARTED.
        view<View>(R.id.iv_next).performClick(); idle()
        assertEquals(path(1), mediaPlayerPath())
        assertEquals(IPlayer.PlaybackState.PLAY, LullabyPlayer.INSTANCE.playbackState)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
        // Previous on track 1 stays on track 1, so stepping back does not wrap.
        view<View>(R.id.iv_previous).performClick(); idle()
        assertEquals(path(1), mediaPlayerPath())
        view<View>(R.id.iv_next).performClick(); idle()
        assertEquals(path(2), mediaPlayerPath())
        view<View>(R.id.iv_previous).performClick(); idle()
        assertEquals(path(1), mediaPlayerPath())

        // After one tap, the repeat button shows ic_svg_repeat.
        view<View>(R.id.iv_repeat).performClick(); idle()
        assertEquals(R.drawable.ic_svg_repeat, shadowOf(view<android.widget.ImageView>(R.id.iv_repeat).drawable).createdFromResId)
        // Shuffling keeps all ten items in the list.
        view<View>(R.id.iv_mix_songs).performClick(); idle()
        assertEquals(10, list().adapter!!.itemCount)

        // Back asks for confirmation first; only the positive button returns to the list, after
        // which playback is no longer PLAY.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(R.id.lullabies_fragment, nav.currentDestination?.id)
        assertNotEquals(IPlayer.PlaybackState.PLAY, LullabyPlayer.INSTANCE.playbackState)
    }

    @Test
    fun sleepTimerCountsDownPausesAtZeroAndIsClearedOnLeaving() {
        openPlayer(0)
        view<View>(R.id.iv_toolbar_clock).performClick(); idle()
        assertEquals(View.VISIBLE, view<View>(R.id.layout_time_picker).visibility)
        val seconds = view<NumberPicker>(R.id.number_picker_seconds)
        // NumberPicker does not call its listener when value is set in code, so the test sets the
        // value and then fires the listener itself with old 0 and new 2.
        seconds.value = 2
        shadowOf(seconds).onValueChangeListener.onValueChange(seconds, 0, 2)
        view<View>(R.id.btn_save).performClick(); idle()
        assertEquals(View.GONE, view<View>(R.id.layout_time_picker).visibility)
        // Right after saving, the clock reads 0:00:02, or 0:00:01 if a tick has already run.
        assertTrue(text(R.id.tv_clock).matches(Regex("0:00:0[12]")))
        // After 1 s the clock reads 0 or 1 second and playback continues; after 1.1 s more, 2.1 s
        // in total, the two-second timer has run out and playback is paused.
        advance(1000)
        assertTrue(text(R.id.tv_clock).matches(Regex("0:00:0[01]")))
        assertEquals(IPlayer.PlaybackState.PLAY, LullabyPlayer.INSTANCE.playbackState)
        advance(1100)
        assertEquals(IPlayer.PlaybackState.PAUSE, LullabyPlayer.INSTANCE.playbackState)

        // A 60-second value is stored as "0:01:00", so seconds roll over into minutes.
        shadowOf(seconds).onValueChangeListener.onValueChange(seconds, 2, 60)
        view<View>(R.id.btn_save).performClick(); idle()
        // The LullabyFragment is reached through the child manager's primary navigation fragment
        // so its view model can be read directly.
        val player = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as LullabyFragment
        assertEquals("0:01:00", player.lullabiesViewModel.time.value)
        view<View>(R.id.iv_toolbar_back).performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        // Confirming the leave clears the timer text to an empty string.
        assertEquals("", player.lullabiesViewModel.time.value)
    }

    @Test
    fun playingPostsTheServiceNotificationWhoseTapReopensThePlayer() {
        // A later start: the banner's close leads home.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_sp_opened", true).commit()
        // With key_sp_opened already set, closing the banner lands on the home destination before
        // the player is opened.
        view<View>(R.id.iv_close_banner).performClick(); idle()
        openPlayer(1)
        // The newest started service is the AppService, and its last foreground notification
        // carries the lullaby title.
        val service = SoundHost.startServices(context).last() as AppService
        val note = shadowOf(service as android.app.Service).lastForegroundNotification
        assertEquals(context.getString(R.string.title_lullaby_notification), note.extras.getString("android.title"))

        // Home, then the tap: the open player is shown once.
        SoundHost.tapNotification(note, main); idle()
        // After the tap, the player is current and appears exactly once on the back stack, so it
        // was reused and not pushed again.
        assertEquals(R.id.lullaby_fragment, nav.currentDestination?.id)
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.lullaby_fragment })
        assertEquals(IPlayer.PlaybackState.PLAY, LullabyPlayer.INSTANCE.playbackState)

        view<View>(R.id.iv_toolbar_back).performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        // A confirmed leave returns to the list, and one more back reaches nanny_fragment.
        assertEquals(R.id.lullabies_fragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.nanny_fragment, nav.currentDestination?.id)
    }

    @Test
    fun aFailedDownloadRunsDeleteFileWorkerAndClearsItsId() {
        nav.navigate(R.id.lullabies_fragment)
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // The download id is saved under sp_downloading_lullaby_id; -1 is the default meaning
        // none.
        SoundHost.idleUntil(context) { sp.getLong("sp_downloading_lullaby_id", -1) != -1L }
        // The destination of that request is the file whose removal is checked.
        val file = File(shadowOf(dm().getRequest(sp.getLong("sp_downloading_lullaby_id", -1))).destination.path!!)

        // With cutOff = true the delivery is made to fail. The destination file is still present
        // right after and is removed later, so the test waits for that.
        SoundHost.transferDownloads(context, cutOff = true)
        assertTrue(file.exists())
        SoundHost.idleUntil(context) { !file.exists() }
        assertFalse(file.exists())
        // After the failure, the saved id is back to -1, no track is unpacked, and the progress
        // layout stays visible.
        assertEquals(-1L, sp.getLong("sp_downloading_lullaby_id", -1))
        assertFalse(File(context.filesDir, "lullabies/1.mp3").exists())
        assertEquals(View.VISIBLE, view<View>(R.id.progress_layout).visibility)
    }
}
