/*
 * Runs as its own JUnit test in a child JVM, driving the app in its baby role and answering a line
 * protocol on stdin and stdout. A parent test talks to it through the nested Process class. run
 * alternates pumping the phone with taking one queued input line, and it replies only with lines
 * prefixed "BABY> ". state flattens what the screen, players, microphone and tracks show into
 * space-separated key=value pairs. Process starts the JVM, separates those replies from the rest
 * of the output, and keeps all output for failure messages.
 */
package com.evnovio.babymonitor.host

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.engine.apprtc.util.AppRTCUtils
import com.evnovio.babymonitor.engine.player.LullabyPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.LinkedBlockingQueue

/**
 * The baby phone: a second app process (`BabyPhone.Process` runs this class in its own JVM under
 * Robolectric), a phone model named by -Dbaby.device. It taps nanny -> network mode -> baby and then answers the test's lines on stdin:
 * `state` (what its screen and players show), `invite` (the link it shares), `close`, `baby`
 * (choose the baby role again), `cry` and `calm` (what its microphone hears), `quit`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NsdHost::class])
class BabyPhone {

    @Test
    fun run() {
        ShadowBuild.setDevice(System.getProperty("baby.device", "baby")) // another phone model than the parent's
        Microphone.install()
        val phone = Phones()
        phone.tap(R.id.layout_network_mode)
        phone.tap(R.id.layout_baby)
        val lines = LinkedBlockingQueue<String>()
        // Stdin is read on a daemon thread into a queue, so the loop never blocks on input and the
        // reader can't keep the JVM alive after quit.
        Thread { BufferedReader(InputStreamReader(System.`in`)).lineSequence().forEach { lines.put(it) } }
            .apply { isDaemon = true }.start()
        // The first reply; the Process constructor waits for it.
        say("READY")
        while (true) {
            // Each turn pumps the phone and then takes at most one line. An empty queue goes
            // straight to the next turn, and an unknown line gets no reply, so the caller's
            // reply() times out.
            phone.pump(100)
            when (lines.poll() ?: continue) {
                "state" -> say("STATE " + state(phone))
                "invite" -> {
                    phone.tap(R.id.btn_invite_parent)
                    // The invite starts a chooser; the share intent sits inside it as
                    // EXTRA_INTENT, and its EXTRA_TEXT carries the link.
                    val chooser = shadowOf(phone.activity).nextStartedActivity
                    val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                    say("LINK " + share.getStringExtra(Intent.EXTRA_TEXT))
                }
                "close" -> { phone.tap(R.id.iv_close_connection); say("OK") }
                "baby" -> { phone.tap(R.id.layout_baby); say("OK") }
                "cry" -> { Microphone.sound = Microphone.cry; say("OK") }
                "calm" -> { Microphone.sound = { 0 }; say("OK") }
                "quit" -> return
            }
        }
    }

    private fun state(phone: Phones): String {
        // Insertion-ordered, so the keys always print in the order they are set below.
        val s = linkedMapOf<String, Any?>()
        s["screen"] = phone.screen().javaClass.simpleName
        s["room"] = AppRTCUtils.roomAddress().roomId
        val root = phone.screen().view
        fun shown(id: Int) = root?.findViewById<View>(id)?.visibility == View.VISIBLE
        // connected: the screen has left waiting for a parent for the close button
        s["connected"] = shown(R.id.group_connected) && !shown(R.id.group_connection)
        s["nightLight"] = shown(R.id.layout_nightlight)
        s["figure"] = shown(R.id.iv_moon)
        s["characters"] = shown(R.id.vp_character)
        val moon = root?.findViewById<ImageView>(R.id.iv_moon)
        // The drawable's resource entry name, or null when it wasn't made from a resource or the
        // lookup throws.
        s["moon"] = moon?.drawable?.let { runCatching { phone.activity.resources.getResourceEntryName(shadowOf(it).createdFromResId) }.getOrNull() }
        // Null when the moon has no animation set.
        s["speed"] = moon?.animation?.duration
        s["background"] = root?.findViewById<View>(R.id.layout_nightlight)?.background
            ?.let { runCatching { phone.activity.resources.getResourceEntryName(shadowOf(it).createdFromResId) }.getOrNull() }
        s["lullaby"] = LullabyPlayer.INSTANCE.playbackState.toString()
        // Read by reflection from the private mMediaPlayer field; null while no player exists.
        val player = LullabyPlayer.INSTANCE.javaClass.getDeclaredField("mMediaPlayer").apply { isAccessible = true }
            .get(LullabyPlayer.INSTANCE) as MediaPlayer?
        s["track"] = player?.let { shadowOf(it).dataSource?.let { d ->
            d.javaClass.declaredFields.first { f -> f.type == String::class.java }.apply { isAccessible = true }.get(d) as String?
        }?.substringAfterLast('/') }
        s["microphone"] = Microphone.inUse()
        s["audio"] = phone.track("localAudioTrack")
        s["video"] = phone.track("localVideoTrack")
        // Values must stay free of spaces, since awaitState matches whole space-split tokens.
        return s.entries.joinToString(" ") { "${it.key}=${it.value}" }
    }

    private fun say(line: String) { println("BABY> $line"); System.out.flush() }

    /** The baby phone's process, seen from the test. */
    class Process(nsdDir: File, device: String = "baby") : AutoCloseable {
        // The same class path and the same Robolectric and native-library settings as this JVM's.
        private val process = ProcessBuilder(
            listOf(File(System.getProperty("java.home"), "bin/java").path,
                "-cp", System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path"),
                "-Dnsd.dir=$nsdDir", "-Dbaby.device=$device", "-Xmx1g") +
                System.getProperties().stringPropertyNames()
                    .filter { it.startsWith("robolectric.") || it.startsWith("org.robolectric.") || it == "java.library.path" }
                    .map { "-D$it=${System.getProperty(it)}" } +
                listOf("org.junit.runner.JUnitCore", BabyPhone::class.java.name)
        ).redirectErrorStream(true).start()
        /**
         * Holds only BABY> lines, with the prefix removed; every output line also goes to log.
         */
        private val replies = LinkedBlockingQueue<String>()
        val log = StringBuilder()

        init {
            Thread {
                process.inputStream.bufferedReader().lineSequence().forEach { line ->
                    synchronized(log) { log.appendLine(line) }
                    if (line.startsWith("BABY> ")) replies.put(line.removePrefix("BABY> "))
                }
            }.apply { isDaemon = true }.start()
            // Blocks construction until READY arrives, allowing 240 seconds for the child JVM and
            // Robolectric to start; otherwise reply throws with the output so far.
            reply(240)
        }

        /** The next reply line; waits up to seconds. */
        fun reply(seconds: Long = 30): String {
            val end = System.currentTimeMillis() + seconds * 1000
            while (System.currentTimeMillis() < end && process.isAlive) {
                // Polling in 500 ms slices lets the wait end soon after the process dies, rather
                // than at the deadline.
                replies.poll(500, java.util.concurrent.TimeUnit.MILLISECONDS)?.let { return it }
            }
            throw AssertionError("The baby phone did not answer; its output:\n" + synchronized(log) { log })
        }

        fun ask(line: String): String {
            // Flushed so the child sees the line at once. The next reply is taken as the answer,
            // so calls must not overlap.
            process.outputStream.write((line + "\n").toByteArray())
            process.outputStream.flush()
            return reply()
        }

        /** Asks for the state until it has every given key=value. */
        fun awaitState(vararg expected: String, seconds: Int = 30): String {
            val end = System.currentTimeMillis() + seconds * 1000L
            var last = ""
            while (System.currentTimeMillis() < end) {
                // Each ask can itself wait 30 seconds, so the whole wait may run past seconds.
                last = ask("state")
                // Each expected string must equal a whole token: moon=x matches the token moon=x
                // but not moon=xy.
                if (expected.all { last.split(" ").contains(it) }) return last
                Thread.sleep(200)
            }
            throw AssertionError("Baby state never had ${expected.toList()}: $last")
        }

        override fun close() {
            // Write failures are ignored, since the pipe may already be closed if the child has
            // exited.
            try { process.outputStream.write("quit\n".toByteArray()); process.outputStream.flush() } catch (e: Exception) { }
            // Killed if quit hasn't ended the process within 20 seconds.
            if (!process.waitFor(20, java.util.concurrent.TimeUnit.SECONDS)) process.destroyForcibly()
        }
    }
}
