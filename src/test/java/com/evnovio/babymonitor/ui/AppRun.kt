package com.evnovio.babymonitor.ui

import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Taps through the running app under Robolectric, as a user would. */

val app get() = RuntimeEnvironment.getApplication()
val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main thread until [done] holds (background work, Room, WorkManager take real time). */
fun until(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Remote Config values as the server would give them. */
fun remoteConfig(vararg values: Pair<String, Any>) = FirebaseRemoteConfig.getInstance().run {
    setDefaultsAsync(mapOf(*values))
    fetchAndActivate()
}

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/** A later start (onboarding done): the banner's close icon leads home, to the nanny screen. */
fun startHome(): MainActivity {
    prefs.edit().putBoolean("key_sp_opened", true).apply()
    return startMain().apply { tap(R.id.iv_close_banner) }
}

val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
val MainActivity.at get() = navHost.navController.currentDestination?.id
val MainActivity.screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!
fun <T : View> MainActivity.view(id: Int): T = screen.requireView().findViewById(id)!!

fun MainActivity.tap(id: Int) {
    view<View>(id).performClick()
    idle()
}

/** Home screen's menu button, then the entry for [destination]. */
fun MainActivity.openFromMenu(destination: Int) {
    findViewById<View>(R.id.btn_main_menu).performClick()
    idle()
    val list = find(shadowOf(app).latestPopupWindow.contentView, ListView::class.java)!!
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == destination }
    list.performItemClick(null, position, list.adapter.getItemId(position))
    idle()
}

fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
