/*
 * Shows the system splash screen and then hands over to MainActivity. The splash stays visible
 * while the first-start preference is true and MainViewModel reports that the app is still
 * loading. A coroutine then starts MainActivity and finishes this activity, waiting two seconds
 * first unless the already-run preference is set.
 */
package com.evnovio.babymonitor

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.viewmodels.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var mainViewModel: MainViewModel
    /**
     * Created when the activity is constructed, using App.context, so App.onCreate must already
     * have set INSTANCE.
     */
    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // On first start the splash stays visible while the app is still loading
        installSplashScreen().setKeepOnScreenCondition {
            // Defaults to true and is written as true further down on each creation, so this
            // branch is taken every time.
            if (sp.getBoolean(Constants.ARG_FIRST_START, true)) {
                // The splash calls this condition repeatedly and dismisses as soon as it returns
                // false.
                mainViewModel.appIsLoading.value
            } else false
        }
        val mainIntent = Intent(this, MainActivity::class.java)
        sp.edit().putBoolean(Constants.ARG_FIRST_START, true).apply()

        lifecycleScope.launch {
            // The block runs once the activity reaches CREATED, and finish() ends it.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val isOpened =
                    PreferenceManager.getDefaultSharedPreferences(App.context)
                        .getBoolean(Constants.ARG_APP_ALREADY_RUN, false)
                // The delay suspends the coroutine instead of blocking the main thread.
                if (!isOpened) delay(2000L)
                startActivity(mainIntent)
                finish()
                // Called after startActivity and finish so that the fade animations apply to this
                // transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }
}
