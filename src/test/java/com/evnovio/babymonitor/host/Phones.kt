package com.evnovio.babymonitor.host

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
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
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        tap(R.id.iv_close_banner)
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

    fun waitUntil(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            pump(100)
        }
    }
}
