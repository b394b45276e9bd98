package com.evnovio.babymonitor.host

import android.Manifest
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.engine.apprtc.client.WebRTCController
import android.app.Application
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One app instance as a user holds it: started as a returning user, tapped through, its main looper run. */
class Phones(intent: Intent? = null) {
    val activity: MainActivity

    init {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_sp_opened", true).commit()
        hardware(app)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        tap(R.id.iv_close_banner)
    }

    /** The system's parts of this phone: a front camera, and a media player that plays any file it is given. */
    private fun hardware(app: Application) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(chars).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", chars)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 10) }
    }

    /** The screen on top of the navigation graph. */
    fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    fun <T : View> view(id: Int): T = screen().requireView().findViewById<T>(id)

    fun tap(id: Int) {
        view<View>(id).performClick()
        pump(300)
    }

    /** Lets time pass on the main looper while the other threads (sockets, peers) work. */
    fun pump(ms: Long) {
        repeat((ms / 50).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Whether this phone's own track (localAudioTrack, localVideoTrack) is on; null without one. */
    fun track(name: String): Any? = field(field(field(WebRTCController.INSTANCE, "mPeerConnectionClient"), name), "enabled")

    private fun field(o: Any?, name: String): Any? {
        var c: Class<*>? = o?.javaClass
        while (c != null) {
            try { return c.getDeclaredField(name).apply { isAccessible = true }.get(o) } catch (e: NoSuchFieldException) { c = c.superclass }
        }
        return null
    }

    fun waitUntil(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            pump(100)
        }
    }
}
