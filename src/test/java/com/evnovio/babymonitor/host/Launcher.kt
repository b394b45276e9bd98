/*
 * Drives the app start as a Robolectric test. start builds each activity from the intent the
 * previous one started and stops at the first activity that starts nothing. texts then walks the
 * visible view tree, and save draws that tree into a PNG.
 */
package com.evnovio.babymonitor.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnovio.babymonitor.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, its host here: `mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts SplashActivity as the launcher does, follows each activity it starts, prints the texts on
 * the screen it reaches and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        while (true) {
            // Three seconds of main-looper time let timed handoffs fire before the check for a
            // started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val next = shadowOf(activity).nextStartedActivity ?: break
            // The component names the class; asSubclass throws ClassCastException if it is not an
            // Activity.
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        println("Screen of ${activity.javaClass.simpleName}:")
        texts(activity.window.decorView).forEach { println("  $it") }
        save(activity.window.decorView, File("target/screen.png"))
    }

    private fun texts(v: View): List<String> = when {
        // isShown is false when the view or any ancestor isn't visible, so a hidden view drops its
        // whole subtree.
        !v.isShown -> emptyList()
        // Blank texts are dropped; a TextView's contents stop the walk because it is not a
        // ViewGroup.
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(root: View, file: File) {
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view has a width or
        // height of 0.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
