/*
 * Checks under Robolectric that the splash screen, given three seconds of main-looper time, starts
 * MainActivity, and that MainActivity built from that same intent opens on
 * purchases_banner_fragment.
 */
package com.evnovio.babymonitor

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashHandsOverToMainActivityOnThePremiumBanner() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Moves the paused main looper's clock forward, so tasks delayed up to three seconds run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.purchases_banner_fragment, host.navController.currentDestination?.id)
    }
}
