/*
 * Runs a foreground service that turns a start command into a notification. onStartCommand reads
 * an int command from the intent. For four known codes it posts a foreground notification with a
 * matching title, and tapping that notification opens MainActivity with the same code. An unknown
 * code, a missing extra (read as 0) or a null intent posts nothing. Every command uses
 * notification id 1005, so a later command replaces the current notification instead of adding a
 * second one.
 */
package com.evnovio.babymonitor

import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.evnovio.babymonitor.utils.Constants
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Service::class)
class AppService : Hilt_AppService() {

    // Started only, never bound.
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With a null intent the subject is null and no branch matches.
        when (intent?.getIntExtra(Constants.SERVICE_COMMAND, 0)) {
            Constants.SERVICE_COMMAND_START_MIXER -> {
                // This reads the same extra the when matched on, so the value passed equals the
                // case code (SERVICE_COMMAND_START_MIXER here). That code is what MainActivity
                // receives.
                runNotification(
                    getString(R.string.title_mixer_notification),
                    intent.getIntExtra(Constants.SERVICE_COMMAND, 0)
                )
            }
            Constants.SERVICE_COMMAND_START_LULLABY -> {
                runNotification(
                    getString(R.string.title_lullaby_notification),
                    intent.getIntExtra(Constants.SERVICE_COMMAND, 0)
                )
            }
            Constants.SERVICE_COMMAND_DOWNLOAD_LULLABY -> {
                runNotification(
                    getString(R.string.notification_lullabies_upload),
                    intent.getIntExtra(Constants.SERVICE_COMMAND, 0)
                )
            }
            Constants.SERVICE_COMMAND_DOWNLOAD_MIXERS -> {
                runNotification(
                    getString(R.string.notification_mixers_upload),
                    intent.getIntExtra(Constants.SERVICE_COMMAND, 0)
                )
            }
        }
        // The base implementation returns a sticky start mode, so if the system restarts the
        // service it may pass a null intent, which matches no case above.
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * When the notification is tapped, serviceCommand reaches MainActivity as "from_service_l".
     */
    private fun runNotification(title: String, serviceCommand: Int) {
        val intent = Intent(this@AppService, MainActivity::class.java).apply {
            // If MainActivity is already in the task, CLEAR_TOP removes the activities above it
            // rather than stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(
                /* name = */ Constants.FROM_SERVICE,
                /* value = */ serviceCommand
            )
        }
        val builder = TaskStackBuilder.create(this@AppService)
        builder.addNextIntentWithParentStack(intent)

        // Every notification uses request code 0 with UPDATE_CURRENT, so they share one
        // PendingIntent whose extras are replaced by the latest command. FLAG_IMMUTABLE is
        // required on newer Android versions.
        val pendingIntent = builder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(
            this@AppService,
            Constants.NOTIFICATION_CHANNEL_ID
        )
            .setSmallIcon(R.drawable.ic_small_notification_icon)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.png_notification_icon
                )
            ).setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // The service is promoted to the foreground with a fixed id, so each call replaces the
        // previous notification.
        startForeground(1005, notification.build())
    }
}
