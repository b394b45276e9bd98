package com.evnovio.babymonitor.ui

import android.content.Intent
import android.os.Looper
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** MainActivity as a notification or the launcher opens it. */
fun startMain(intent: Intent? = null): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

val MainActivity.host get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

/** Opens a screen as the home screen's menu does. */
fun MainActivity.open(id: Int): Fragment {
    host.navController.navigate(id)
    settle()
    return shown()
}

/** The fragment on top: the open sheet, else the screen. */
fun MainActivity.shown(): Fragment = host.childFragmentManager.fragments.last()

/** Runs the main thread until [done] holds, letting Room's background threads answer meanwhile. */
fun settle(done: () -> Boolean = { true }) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    error("not reached")
}

/** Turns a picker as a fling does, so its listener hears the change. */
fun NumberPicker.turn(to: Int) {
    NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
        .apply { isAccessible = true }.invoke(this, to, true)
}
