/*
 * Handles two kinds of broadcast: a boot-completed broadcast enqueues a one-time AlarmWorker
 * through WorkManager, and any other broadcast is treated as a schedule alarm that posts a
 * high-priority notification. On the alarm path, the schedule name comes from the incoming intent
 * extra and becomes the notification title. A MainActivity intent, with its parent stack, is
 * wrapped in a PendingIntent and used as the full-screen intent. Nothing is posted unless
 * POST_NOTIFICATIONS is granted.
 */
package com.evnovio.babymonitor.alarmmanager

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.workmanager.AlarmWorker

class AlarmBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        // A null intent or any action other than boot completion falls through to the alarm
        // branch.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            val workRequest = OneTimeWorkRequest.Builder(AlarmWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(workRequest)
        } else {
            // The extra is the schedule name that AppAlarmManager.setAlarmSchedule puts on the
            // alarm intent.
            val notificationText =
                context.getString(
                    R.string.time_for,
                    intent?.getStringExtra(Constants.ALARM_NOTIFICATION_INTENT_EXTRA)
                )


            // This local shadows the received intent, so from here on `intent` means the activity
            // intent.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(Constants.FROM_SERVICE, Constants.SERVICE_COMMAND_ALARM)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // On Android 12 and later a PendingIntent must state its mutability, so FLAG_MUTABLE
            // is added there. Request code 0 makes every alarm share one PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes its extras.
            val pendingIntent: PendingIntent? = if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ) {
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.getPendingIntent(
                    0, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            // Without the permission the alarm is dropped with nothing shown and nothing retried.
            if (
                ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // A SecurityException from posting is caught and printed, so the receiver still
            // returns normally.
            try {
                val builder = NotificationCompat.Builder(
                    context,
                    Constants.NOTIFICATION_CHANNEL_ID
                )
                    .setSmallIcon(R.drawable.ic_small_notification_icon)
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.png_notification_icon
                        )
                    )
                    .setContentTitle(notificationText)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setFullScreenIntent(pendingIntent,true)
                    .setAutoCancel(true)

                with(NotificationManagerCompat.from(context)) {
                    // The fixed id 1005 means a new alarm notification replaces any alarm
                    // notification still showing.
                    notify(1005, builder.build())
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val TAG = "AlarmBroadcastReceiver"
    }
}
