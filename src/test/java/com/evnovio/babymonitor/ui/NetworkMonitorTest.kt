/*
 * Runs end-to-end monitor scenarios between a parent-side Phones screen in this Robolectric
 * process and a BabyPhone.Process, linked through a SignalingServer at the app's configured
 * signalling URL. The NSD shadow and the baby share a fresh temporary directory, which reaches the
 * shadow through the nsd.dir system property. Setup follows a fixed order: directory and property
 * first, then the server, then the baby. Tests steer the parent with taps and check the baby
 * through its state answer, whose space-separated key=value tokens (room=, connected=, audio=,
 * lullaby=, ...) the helpers match. connectTo and close pair each call with a teardown that waits
 * for the parent screen, the baby's state and the process-wide WebRTCController.
 */
package com.evnovio.babymonitor.ui

import android.content.Intent
import android.os.Build
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.data.lullabies.Lullaby
import com.evnovio.babymonitor.data.webrtc_data.WebRTCData
import com.evnovio.babymonitor.repositories.wbrtc_data.WebRTCDataRepo
import com.google.gson.Gson
import com.evnovio.babymonitor.ml.MlBase
import com.evnovio.babymonitor.ui.journal.DetectionTest
import com.evnovio.babymonitor.engine.apprtc.client.WebRTCController
import com.evnovio.babymonitor.ui.adapters.PhonesAdapter
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.data.phones.IPhonesDao
import com.evnovio.babymonitor.repositories.phones.PhonesRepository
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.host.BabyPhone
import com.evnovio.babymonitor.host.NsdHost
import com.evnovio.babymonitor.host.Phones
import com.evnovio.babymonitor.ui.monitor.ParentConnectedFragment
import com.evnovio.babymonitor.ui.monitor.ParentConnectionFragment
import com.evnovio.babymonitor.ui.monitor.MonitorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import signaling.SignalingServer
import java.io.File
import java.net.Socket
import java.net.URI
import java.nio.file.Files

/** Two app processes (this one the parent, BabyPhone the baby) and the signalling stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NsdHost::class])
class NetworkMonitorTest {
    private lateinit var server: SignalingServer
    private lateinit var baby: BabyPhone.Process
    /**
     * A new temporary directory is made for each test and handed to every baby process started in
     * it, including the second one in the two-phone test.
     */
    private lateinit var nsd: File

    @Before
    fun start() {
        nsd = Files.createTempDirectory("nsd").toFile()
        // Set before the server and the baby start, so each of them sees the same directory from
        // its first step.
        System.setProperty("nsd.dir", nsd.path)
        server = startSignaling()
        baby = BabyPhone.Process(nsd)
    }

    @After
    fun stop() {
        // The isInitialized guards let teardown run after setup threw partway, closing only what
        // exists; the baby is closed before the server stops.
        if (::baby.isInitialized) baby.close()
        if (::server.isInitialized) stopSignaling(server)
    }

    companion object {
        /** The signalling stand-in at the address the app is set to, once it takes connections. */
        fun startSignaling(): SignalingServer {
            // Taken from the app's own string resource, so the server listens at exactly the
            // address the app will dial.
            val url = URI(App.INSTANCE.getString(R.string.signaling_url))
            val server = SignalingServer(url).apply { start() }
            // Polls with a plain TCP connect up to 50 times, 100 ms apart (about 5 s), and returns
            // on the first connect that succeeds; if none does, the server is still returned and
            // no error is raised here.
            repeat(50) { try { Socket(url.host, url.port).close(); return server } catch (e: Exception) { Thread.sleep(100) } }
            return server
        }

        fun stopSignaling(server: SignalingServer) {
            server.stop(1000)
            val url = URI(App.INSTANCE.getString(R.string.signaling_url))
            // The inverse poll: while a connect still succeeds the port is still open, so it
            // sleeps 100 ms and tries again; the first refused connect returns, and after 50 tries
            // (about 5 s) it gives up without an error.
            repeat(50) { try { Socket(url.host, url.port).close(); Thread.sleep(100) } catch (e: Exception) { return } }
        }
    }

    /** Parent: monitor -> parent -> the baby phone of [phone]'s room, listed as name; waits for "connected" on both. */
    private fun Phones.connectTo(name: String, phone: BabyPhone.Process = baby): ParentConnectedFragment {
        // Starting from a disconnected baby makes the connected=true wait at the end prove that
        // this call connected.
        phone.awaitState("connected=false")
        // Read before connecting; the list row is then found by this room ID rather than by
        // position, which tells two babies in the same list apart.
        val room = phone.room()
        // Navigates from the monitor screen only when not already on the connection screen, e.g.
        // after close() returned there, so the helper can run several times in one test.
        if (screen() !is ParentConnectionFragment) {
            tap(R.id.layout_network_mode)
            tap(R.id.layout_parent)
        }
        assertTrue(screen() is ParentConnectionFragment)
        val list = view<RecyclerView>(R.id.rv_phones)
        // A lambda rather than a value: the adapter's list is read again on each call, so the wait
        // below sees updates as they arrive.
        val phones = { (list.adapter as PhonesAdapter).phones }
        // A row of this room alone is not enough; it must also be active and carry the expected
        // name, so an inactive row left from an earlier call doesn't end the wait.
        waitUntil("$name listed") { phones().any { it.roomID == room && it.active && it.name == name } }
        pump(300)
        // Matched by room alone, which the wait above has just found, so the index is not -1 at
        // this point.
        val position = phones().indexOfFirst { it.roomID == room }
        // Scrolling and then pumping gives the RecyclerView time to bind the row; without it
        // findViewHolderForAdapterPosition can return null and the !! below throws.
        list.scrollToPosition(position)
        pump(300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layout_phone).performClick()
        pump(300)
        // The cast fails the test with a ClassCastException if the tap didn't open the connected
        // screen.
        val connected = screen() as ParentConnectedFragment
        assertEquals(name, view<TextView>(R.id.tv_toolbar_title).text)
        // The parent's subtitle is checked first and the baby's state after it, so both ends agree
        // on the call before the fragment is returned.
        waitUntil("connected") { view<TextView>(R.id.tv_toolbar_subtitle).text == App.INSTANCE.getString(R.string.connected) }
        phone.awaitState("connected=true")
        return connected
    }

    /**
     * Takes the first space-separated token that starts with room= and strips the prefix; first
     * throws NoSuchElementException if the state has no such token.
     */
    private fun BabyPhone.Process.room() = ask("state").split(" ").first { it.startsWith("room=") }.removePrefix("room=")

    /** Parent: the power button ends the call; the baby goes back to the role screen. */
    private fun Phones.close(phone: BabyPhone.Process = baby) {
        // Checks three places in turn: the parent screen at once, the baby's state by waiting, and
        // finally the WebRTCController flag, which is polled because it can lag behind the UI.
        tap(R.id.iv_toolbar_power)
        assertTrue(screen() is ParentConnectionFragment)
        phone.awaitState("screen=MonitorFragment", "connected=false")
        waitUntil("the call ended") { !WebRTCController.INSTANCE.isConnected }
    }

    @Test
    fun parentFindsTheBabyPhoneByNsdConnectsAndCloses() {
        val parent = Phones()
        parent.connectTo("Android baby")
        // A command over the data channel: the baby's microphone track is switched on.
        parent.tap(R.id.btn_audio)
        baby.awaitState("audio=true")

        parent.close()
    }

    @Test
    fun twoBabyPhonesAreListedOnlineAndEachConnectsWhileTheParentListsNotItself() {
        val parent = Phones()
        parent.connectTo("Android baby")
        parent.close()
        // A second baby phone starts in another room, found after the parent's own registration.
        BabyPhone.Process(nsd, "nursery").use { nursery ->
            val screen = parent.connectTo("Android nursery", nursery)
            // A journal entry from the baby (106) is saved once, by this screen alone.
            val saved = screen.connectedViewModel.journalUpdates
            // Counted before the entry is sent, so the assertion below checks for exactly one new
            // entry.
            val before = saved.value.size
            // A calm second just now: the process-wide totals that later tests in this JVM read stay plausible.
            val now = System.currentTimeMillis()
            // The JSON is passed straight to WebRTCDataRepo.setData, and its JournalInfo covers
            // the last 1000 ms up to now.
            WebRTCDataRepo.setData(Gson().toJson(WebRTCData(106, 0, null, null, JournalInfo(MlBase.CALM, now - 1_000, now), null)))
            parent.pump(300)
            assertEquals(before + 1, saved.value.size)
            parent.close(nursery)
            // Both listed, online; the parent's own phone neither listed nor stored.
            val phones = (parent.view<RecyclerView>(R.id.rv_phones).adapter as PhonesAdapter).phones
            // For each baby's room, single demands exactly one row, and both rows must still be
            // active after the nursery call was closed.
            assertEquals(listOf(true, true), listOf(baby, nursery).map { it.room() }.map { r -> phones.single { it.roomID == r }.active })
            // The repository's storage (process-wide: the first test's in this JVM).
            val dao = PhonesRepository::class.java.getDeclaredField("dao").apply { isAccessible = true }.get(PhonesRepository.INSTANCE) as IPhonesDao
            // The name is built the same way as the baby names above: "Android " followed by the
            // device name.
            val own = "Android " + Build.DEVICE
            assertTrue(phones.none { it.name == own } && dao.phones.none { it.name == own })
        }
    }

    @Test
    fun theBabyPhoneClosesTheCallAndTheParentLeavesIt() {
        val parent = Phones()
        parent.connectTo("Android baby")
        // Here the baby hangs up; the parent must get back to the connection screen without a tap.
        baby.ask("close")
        baby.awaitState("connected=false")
        parent.waitUntil("the parent left the call") { parent.screen() is ParentConnectionFragment }
    }

    @Test
    fun theInviteLinkOpensOnTheParentPhoneAndListsTheBabyByItsRoom() {
        // The baby answers with "LINK " and a URL; that URL carries a nested link parameter whose
        // own query holds room and invite.
        val link = baby.ask("invite").removePrefix("LINK ")
        val room = Uri.parse(Uri.parse(link).getQueryParameter("link")).getQueryParameter("room")!!
        // The link is the assertion message, so a failure shows the URL that was checked.
        assertTrue(link, Uri.parse(Uri.parse(link).getQueryParameter("link")).getQueryParameter("invite") == "parent")

        // The parent starts from an ACTION_VIEW intent carrying the link, and the baby is then
        // listed under its room ID as its name.
        val parent = Phones(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        parent.connectTo(room)
        parent.close()
    }

    @Test
    fun parentSwitchesTheBabysSoundAndVideoAndTalksToTheBaby() {
        val parent = Phones()
        parent.connectTo("Android baby")
        // Both start off; each button changes only its own flag, and every check reads both flags,
        // so a tap that changed the other flag would fail.
        baby.awaitState("audio=false", "video=false")
        parent.tap(R.id.btn_video)
        baby.awaitState("audio=false", "video=true")
        parent.tap(R.id.btn_audio)
        baby.awaitState("audio=true", "video=true")
        parent.tap(R.id.btn_video)
        baby.awaitState("audio=true", "video=false")

        // The parent's localAudioTrack starts off; each tap on talk switches it, and the change is
        // polled because it isn't immediate.
        assertEquals(false, parent.track("localAudioTrack"))
        parent.tap(R.id.layout_talk)
        parent.waitUntil("the parent's microphone on") { parent.track("localAudioTrack") == true }
        parent.tap(R.id.layout_talk)
        parent.waitUntil("the parent's microphone off") { parent.track("localAudioTrack") == false }
        parent.close()
    }

    @Test
    fun parentPicksPausesAndSkipsLullabiesOnTheBabyPhone() {
        val parent = Phones()
        val screen = parent.connectTo("Android baby")
        parent.tap(R.id.btn_monitor_lullabies)
        // The list the lullabies screen shows once they are downloaded; a row tap does this.
        val lullabies = listOf(Lullaby("1", "One", 0), Lullaby("2", "Two", 0))
        // Set in this order: list, position, then current lullaby; setting the current lullaby is
        // what sends play, and the baby then plays track 1.mp3.
        screen.connectedViewModel.setLullabiesList(lullabies)
        screen.connectedViewModel.setCurrentLullabyPosition(0)
        screen.connectedViewModel.setCurrentLullaby(lullabies[0])
        baby.awaitState("lullaby=PLAY", "track=1.mp3")
        // Play toggles between play and pause; next and previous move one place in the list and
        // resume playing.
        parent.tap(R.id.iv_play)
        baby.awaitState("lullaby=PAUSE", "track=1.mp3")
        parent.tap(R.id.iv_next)
        baby.awaitState("lullaby=PLAY", "track=2.mp3")
        parent.tap(R.id.iv_previous)
        baby.awaitState("lullaby=PLAY", "track=1.mp3")
        // Past the last lullaby, next goes back to the first.
        parent.tap(R.id.iv_next)
        baby.awaitState("lullaby=PLAY", "track=2.mp3")
        parent.tap(R.id.iv_next)
        baby.awaitState("lullaby=PLAY", "track=1.mp3")
        parent.close()
    }

    @Test
    fun parentRunsCryDetectionOnTheBabyPhoneAndTheSessionShowsInStatistics() {
        val parent = Phones()
        parent.connectTo("Android baby")
        parent.tap(R.id.btn_detector)
        assertEquals(App.INSTANCE.getString(R.string.state_on), parent.view<TextView>(R.id.tv_detector_on).text)
        // The baby is told it hears a cry; the wait below is given a limit of 90 instead of the
        // default, since detection takes longer.
        baby.ask("cry")
        // Each new journal entry comes from the baby (106); the chart lists the cries.
        parent.waitUntil("a cry listed", 90) { parent.listed().any { it.babyState == MlBase.CRY } }
        val circle = parent.view<View>(R.id.circle_progress)
        // Index 4 of the texts drawn on the circle is taken as the cry share; while fewer than
        // five texts have been drawn it counts as "0%".
        parent.waitUntil("the cry share drawn") { DetectionTest.drawnTexts(circle).getOrElse(4) { "0%" } != "0%" }
        assertNotEquals("00:00:00", parent.view<TextView>(R.id.tv_detection_time).text.toString())
        // A snapshot of the session's drawn texts, compared later with what the statistics screen
        // draws.
        val session = DetectionTest.drawnTexts(circle)

        parent.tap(R.id.btn_detector)
        baby.ask("calm")
        assertEquals(App.INSTANCE.getString(R.string.state_off), parent.view<TextView>(R.id.tv_detector_on).text)
        parent.close()

        // Presses back once on each check until home (nanny_fragment) is the current destination.
        parent.waitUntil("home") {
            parent.activity.onBackPressedDispatcher.onBackPressed()
            DetectionTest.destination(parent.activity) == R.id.nanny_fragment
        }
        DetectionTest.open(parent.activity, R.id.statistics_fragment)
        val statistics = parent.activity.findViewById<View>(R.id.circle_progress)
        // The statistics circle must draw the same texts as the live session, which shows that the
        // session was saved as it ended.
        parent.waitUntil("the saved session") { DetectionTest.drawnTexts(statistics) == session }
    }

    @Test
    fun theDetectorsOffPausesTheBabyPhoneAndOnStartsItAgain() {
        val parent = Phones()
        parent.connectTo("Android baby")
        parent.tap(R.id.btn_detector)
        baby.ask("cry")
        parent.waitUntil("a cry listed", 90) { parent.listed().any { it.babyState == MlBase.CRY } }
        parent.tap(R.id.btn_detector)
        assertEquals(App.INSTANCE.getString(R.string.state_off), parent.view<TextView>(R.id.tv_detector_on).text)
        // Switching off on the parent turns the baby's microphone off, which the state shows.
        baby.awaitState("microphone=false")
        // The entries the baby sent (106), as the parent received them.
        val entries = { (parent.screen() as ParentConnectedFragment).connectedViewModel.journalUpdates.value.size }
        // The first pump lets entries already sent arrive before the count is taken.
        parent.pump(2_000)
        val received = entries()
        // The baby keeps crying; nothing reaches the parent while its detector is off.
        parent.pump(10_000)
        assertEquals(received, entries())
        parent.tap(R.id.btn_detector)
        baby.awaitState("microphone=true")
        // Switching the detector back on brings the microphone back, and a new entry must follow.
        parent.waitUntil("a new entry", 90) { entries() > received }
        parent.close()
    }

    /** The journal entries the parent's chart lists. */
    private fun Phones.listed(): List<JournalInfo> = view<View>(R.id.chart).let { chart ->
        (chart.javaClass.getDeclaredField("mJournalInfoList").apply { isAccessible = true }.get(chart) as List<*>).map { it as JournalInfo }
    }

    @Test
    fun aNightLightMadeOnTheParentPhoneShowsOnTheBabyPhoneAndIsFavouritedSentAndDeleted() {
        val parent = Phones()
        parent.connectTo("Android baby")
        parent.tap(R.id.btn_monitor_nightlight)
        parent.tap(R.id.btn_add_night_light)
        parent.tap(R.id.rb_figures)
        parent.tap(R.id.iv_power)
        // choose lays out the number list and clicks the entry with this label.
        parent.choose(R.id.rv_night_light_power, "4x")
        parent.tap(R.id.iv_frequency)
        parent.choose(R.id.rv_night_light_frequency, "7x")
        parent.tap(R.id.iv_background)
        parent.tap(R.id.iv_bottom_menu_back_2)
        parent.tap(R.id.btn_apply)
        // The name dialog is the latest one shown; OK saves the light under the name entered.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_night_light_name).setText("Nursery moon")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        parent.pump(300)
        // Figure nl{form}{color}{power}; a step of 11 - 7 = 4 s.
        baby.awaitState("nightLight=true", "figure=true", "characters=false", "moon=nl004", "speed=4000",
            "background=png_nl_background_2")

        val rows = parent.view<RecyclerView>(R.id.rv_night_lights)
        // The row only appears once the save has gone through, so the count is polled.
        parent.waitUntil("saved") { rows.adapter!!.itemCount == 1 }
        // Measures and lays out the list at 1080x1920 before each lookup, so the first row's view
        // holder exists even after the list has changed.
        fun row() = rows.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Nursery moon", row().findViewById<TextView>(R.id.tv_night_light_name).text.toString())
        // A saved light is a favourite; the row menu takes it off the favourites.
        parent.tap(R.id.layout_favorite_night_lights)
        assertEquals(1, rows.adapter!!.itemCount)
        row().findViewById<View>(R.id.iv_nightlight_settings).performClick()
        row().findViewById<View>(R.id.layout_favorite).performClick()
        parent.waitUntil("no favourites") { rows.adapter!!.itemCount == 0 }
        // The light is still listed under all after it was taken off the favourites.
        parent.tap(R.id.layout_all_night_lights)
        parent.waitUntil("listed under all") { rows.adapter!!.itemCount == 1 }

        // Tapping the light sends it; tapping it again switches it off on the baby phone.
        row().performClick()
        parent.pump(300)
        baby.awaitState("nightLight=true", "moon=nl004")
        row().performClick()
        parent.pump(300)
        baby.awaitState("nightLight=false")

        // Deleting needs the confirmation dialog's tv_delete as well; only then does the count
        // drop to zero.
        row().findViewById<View>(R.id.iv_nightlight_settings).performClick()
        row().findViewById<View>(R.id.layout_delete).performClick()
        parent.pump(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        parent.waitUntil("deleted") { rows.adapter!!.itemCount == 0 }
        parent.close()
    }

    /** Taps the entry labelled [label] in a row of numbers (power, speed). */
    private fun Phones.choose(list: Int, label: String) {
        val rv = view<RecyclerView>(list)
        // Measured 4000 wide (exactly) and 300 high, then laid out, so the entries become children
        // that can be scanned; first throws if no child shows the label.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), 300); rv.layout(0, 0, 4000, 300)
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_power_number).text == label }.performClick()
        pump(300)
    }
}
