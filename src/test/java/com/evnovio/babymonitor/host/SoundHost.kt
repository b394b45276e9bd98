package com.evnovio.babymonitor.host

import android.app.Activity
import android.app.DownloadManager
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import com.evnovio.babymonitor.BabyMonitorController
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.engine.player.IPlayer
import com.evnovio.babymonitor.engine.player.LullabyPlayer
import com.evnovio.babymonitor.engine.player.MixerPlayer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.SoundPackServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The system's part in the sound jobs under Robolectric, and no more: the sound-pack server's process, the
 * DownloadManager transfer, the media framework reading the app's sound files, a fresh process for each test,
 * starting the services the app asks for, and a tap on the notification.
 */
object SoundHost {

    /** The stand-in server on the port R.string.lullabies_url (and mixers_url) names on this machine. */
    fun serve(context: Context) = SoundPackServer(Uri.parse(context.getString(R.string.lullabies_url)).port)

    /**
     * DownloadManager's transfer: each pending request's URI is fetched to its destination, marked successful
     * (or failed, when [cutOff] the connection drops after part of the file) and DOWNLOAD_COMPLETE is broadcast.
     */
    fun transferDownloads(context: Context, cutOff: Boolean = false) {
        val dm = context.getSystemService(DownloadManager::class.java)
        val ids = mutableListOf<Long>()
        dm.query(DownloadManager.Query()).use { c ->
            while (c.moveToNext()) {
                val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (status == 0 || status == DownloadManager.STATUS_PENDING) ids += c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))
            }
        }
        for (id in ids) {
            val request = shadowOf(dm).getRequest(id)
            val sr = shadowOf(request)
            val file = File(sr.destination.path!!)
            val status = try {
                val bytes = URL(sr.uri.toString()).readBytes()
                file.writeBytes(if (cutOff) bytes.copyOf(bytes.size / 2) else bytes)
                sr.totalSize = bytes.size.toLong()
                sr.bytesSoFar = file.length()
                if (cutOff) DownloadManager.STATUS_FAILED else DownloadManager.STATUS_SUCCESSFUL
            } catch (e: java.io.IOException) {
                DownloadManager.STATUS_FAILED
            }
            sr.status = status
            context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(context.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }

    /** The media framework: each WAV file under filesDir is known to MediaPlayer and MediaMetadataRetriever with its length. */
    fun knowMedia(context: Context) {
        context.filesDir.walk().filter { it.isFile && it.name.endsWith(".mp3") }.forEach { f ->
            val head = ByteBuffer.wrap(f.inputStream().use { it.readNBytes(44) }).order(ByteOrder.LITTLE_ENDIAN)
            if (head.limit() < 44 || head.getInt(8) != 0x45564157) return@forEach // "WAVE"
            val ms = head.getInt(40) * 1000L / head.getInt(28)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.path), ShadowMediaPlayer.MediaInfo(ms.toInt(), 0))
            ShadowMediaMetadataRetriever.addMetadata(f.path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
        }
    }

    /** Runs the main looper, letting the media framework see new files, until [done] or 20 s. */
    fun idleUntil(context: Context, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            knowMedia(context)
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /**
     * Robolectric keeps one process for all tests; on a device each run starts a new one, in which WorkManager
     * is set up for this run's App, BabyMonitorController starts new and the players' enum singletons start
     * empty and resolve this run's filesDir.
     */
    fun freshProcess(context: Context) {
        val files = context.filesDir.toString()
        fun Any.put(name: String, value: Any?) = javaClass.getDeclaredField(name).run { isAccessible = true; set(this@put, value) }
        fun Any.get(name: String): Any? = javaClass.getDeclaredField(name).run { isAccessible = true; get(this@get) }
        for (f in listOf("sDefaultInstance", "sDelegatedInstance")) WorkManagerImpl::class.java.getDeclaredField(f).run { isAccessible = true; set(null, null) }
        // BabyMonitorController's flows and LiveData start new, without the collectors of earlier tests' view models
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").run { isAccessible = true; get(null) as sun.misc.Unsafe }
        fun putStatic(name: String, value: Any?) = BabyMonitorController::class.java.getDeclaredField(name)
            .let { unsafe.putObject(unsafe.staticFieldBase(it), unsafe.staticFieldOffset(it), value) }
        for (kind in listOf("Lullabies", "Mixers")) MutableStateFlow(false).let { putStatic("_is${kind}Downloaded", it); putStatic("is${kind}Downloaded", it.asStateFlow()) }
        MutableLiveData<Boolean>().let { putStatic("_mixerIsPlaying", it); putStatic("mixerIsPlaying", it) }
        BabyMonitorController.isChild = false
        with(LullabyPlayer.INSTANCE) {
            put("SOUND_SOURCE", "$files/lullabies/"); put("mMediaPlayer", null); put("mState", IPlayer.PlaybackState.IDLE)
            put("mStateListener", null); put("mSoundDurationListener", null)
        }
        with(MixerPlayer.INSTANCE) {
            put("SOUND_SOURCE", "$files/sounds/Sounds/"); put("mMixerListener", null)
            put("mState", MixerPlayer.OnMixerListener.PlaybackState.PLAY); put("sp", PreferenceManager.getDefaultSharedPreferences(context))
            (get("mActiveSounds") as MutableList<*>).clear(); (get("mixerMap") as MutableMap<*, *>).clear(); (get("mPreparing") as MutableSet<*>).clear()
        }
    }

    /** The system starts the services the app asked for (startService / startForegroundService). */
    fun startServices(context: Context): List<Service> = generateSequence { shadowOf(context as android.app.Application).nextStartedService }
        .map { Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create().startCommand(0, 1).get() }
        .toList()

    /** A tap on a notification: its activity intent reaches the open activity (singleTop, CLEAR_TOP). */
    fun tapNotification(note: Notification, open: ActivityController<out Activity>) {
        open.newIntent(shadowOf(note.contentIntent).savedIntents.last())
    }
}
