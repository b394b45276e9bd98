/*
 * Sets up process-wide services when the application starts: a high-importance notification
 * channel that plays the default notification sound, Firebase with Remote Config, Yandex Metrica
 * analytics, and a PyTorch model loaded from assets. It also gives WorkManager a Hilt worker
 * factory so that workers can receive injected dependencies. The companion object keeps the
 * application instance, its context and the loaded module as static state. INSTANCE is set at the
 * start of onCreate and pyTorchModule at its end, so reading either before then throws because
 * both are lateinit.
 */
package com.evnovio.babymonitor

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.FileUtils
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.pytorch.Module

@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun getWorkManagerConfiguration() =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Set straight after super.onCreate so that the companion's context getter works for
        // everything below, including YandexMetrica.activate.
        INSTANCE = this
        val channel = NotificationChannel(
            /* id = */ Constants.NOTIFICATION_CHANNEL_ID,
            /* name = */ Constants.NOTIFICATION_CHANNEL_NAME,
            /* importance = */ NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(
                /*sound = */ RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                /*audioAttributes = */ AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
        }
        val notificationManager = getSystemService(NotificationManager::class.java)
        // Once a channel with this id exists, creating it again does not change its importance or
        // sound, so these settings only apply on the first creation.
        notificationManager.createNotificationChannel(channel)

        initFireBase()
        val config = YandexMetricaConfig.newConfigBuilder(API_KEY_YANDEX).build()
        YandexMetrica.activate(context, config)
        YandexMetrica.enableActivityAutoTracking(this)

        // If the asset path lookup or the load fails, a generic exception without the original
        // cause is thrown here, which stops app startup.
        try {
            pyTorchModule = Module.load(
                FileUtils.assetFilePath(
                    applicationContext,
                    "screams_mobilenet.pt"
                )
            )
        } catch (exception: Exception) {
            throw Exception("File for PyTorch isn't found")
        }

    }

    private fun initFireBase() {
        FirebaseApp.initializeApp(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 makes each fetchAndActivate go to the server instead of
        // reusing a cached result.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // This call is not awaited, so the XML defaults are used until the fetched values
        // activate.
        remoteConfig.fetchAndActivate()
    }

    companion object {
        private const val API_KEY_YANDEX = "YOUR_YANDEX_METRICA_API_KEY"

        lateinit var INSTANCE: Application

        val context: Context
            get() = INSTANCE.applicationContext

        lateinit var pyTorchModule: Module
    }
}
