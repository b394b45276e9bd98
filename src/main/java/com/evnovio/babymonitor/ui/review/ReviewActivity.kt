/*
 * Shows an in-app review prompt in full screen and picks one of two fragments from the remote
 * config value ReviewMode. Both fragments reach reviewApp by casting their host to ReviewActivity,
 * so they work only inside this activity.
 */
package com.evnovio.babymonitor.ui.review

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R

class ReviewActivity : AppCompatActivity() {

    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // A value of 1 picks the two-button prompt. Any other value picks the star rating,
        // including 0, which is returned when the key has no value.
        val fragment: Fragment = when (FirebaseRemoteConfig.getInstance().getLong("ReviewMode")) {
            1L -> ReviewFragment()
            else -> ReviewStarsFragment()
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container_fragment, fragment)
        fragmentTransaction.commit()
    }

    fun reviewApp() {
        val uri = Uri.parse(String.format("market://details?id=%1\$s", packageName))
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            // This line runs only if startActivity did not throw, so the flag is cleared and the
            // screen closed only after the store page opened; otherwise the toast shows and the
            // activity stays.
            sp.edit().putBoolean("SP_RA_NEED", false).apply()
            finish()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.unable_to_open_app), Toast.LENGTH_SHORT).show()
        }
    }
}
