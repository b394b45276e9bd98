package com.evnovio.babymonitor.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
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

    @Before
    fun start() {
        // The baby screen starts cry detection's Spectrogram, which needs the app's JNI library.
        assumeTrue("the JNI library transformer is not built", System.getProperty("java.library.path").orEmpty()
            .split(File.pathSeparator).any { File(it, System.mapLibraryName("transformer")).exists() })
        val nsd = Files.createTempDirectory("nsd").toFile()
        System.setProperty("nsd.dir", nsd.path)
        val url = URI(App.INSTANCE.getString(R.string.signaling_url))
        server = SignalingServer(url).apply { start() }
        repeat(50) { try { Socket(url.host, url.port).close(); return@repeat } catch (e: Exception) { Thread.sleep(100) } }
        baby = BabyPhone.Process(nsd)
    }

    @After
    fun stop() {
        if (::baby.isInitialized) baby.close()
        server.stop(1000)
    }

    private fun Phones.phoneNames(): List<String> {
        val list = view<RecyclerView>(R.id.rv_phones)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_phone_name).text.toString() }
    }

    @Test
    fun parentFindsTheBabyPhoneConnectsAndEitherSideCloses() {
        val parent = Phones()
        parent.tap(R.id.layout_network_mode)
        parent.tap(R.id.layout_parent)
        assertTrue(parent.screen() is ParentConnectionFragment)
        parent.waitUntil("the baby phone listed") { "Android baby" in parent.phoneNames() }

        val list = parent.view<RecyclerView>(R.id.rv_phones)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_phone_name).text == "Android baby" }
        row.findViewById<android.view.View>(R.id.layout_phone).performClick()
        parent.pump(300)
        assertTrue(parent.screen() is ParentConnectedFragment)
        assertEquals("Android baby", parent.view<TextView>(R.id.tv_toolbar_title).text)
        parent.waitUntil("connected") { parent.view<TextView>(R.id.tv_toolbar_subtitle).text == App.INSTANCE.getString(R.string.connected) }
        baby.awaitState("connected=true")

        // A command over the data channel: the baby's microphone track is switched on.
        parent.tap(R.id.btn_audio)
        baby.awaitState("audio=true")

        parent.tap(R.id.iv_toolbar_power)
        assertTrue(parent.screen() is ParentConnectionFragment)
        baby.awaitState("screen=MonitorFragment")
    }
}
