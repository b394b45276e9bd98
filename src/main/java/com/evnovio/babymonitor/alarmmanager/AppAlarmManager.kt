/*
 * Schedules and cancels daily repeating alarms that broadcast to AlarmBroadcastReceiver, one alarm
 * per schedule, keyed by the schedule id used as the PendingIntent request code. setAlarmSchedule
 * finds the next occurrence of the schedule's hour and minute, registers an inexact daily
 * RTC_WAKEUP alarm and enables the receiver component. removeAlarmForSchedule rebuilds a
 * PendingIntent with the same request code and cancels it. Both go through App.context.
 */
package com.evnovio.babymonitor.alarmmanager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.utils.Constants
import java.util.Calendar

object AppAlarmManager {

    fun setAlarmSchedule(schedule: Schedule) {
        // Only the hour and minute are set, so seconds and milliseconds keep their current values.
        // For example, 07:30 set at 14:05:42 gives tomorrow 07:30:42, as today's has passed.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        calendar.set(Calendar.HOUR_OF_DAY, schedule.hours)
        calendar.set(Calendar.MINUTE, schedule.minutes)
        // An equal or past time is pushed a full day ahead, and add rolls over month ends. For
        // example, 23:10 set at 23:10 on the 31st becomes 23:10 on the 1st.
        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1)
        val timeInMillis: Long = calendar.getTimeInMillis()
        val alarmManager: AlarmManager =
            App.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val notifyIntent = Intent(App.context, AlarmBroadcastReceiver::class.java)
        notifyIntent.putExtra(Constants.ALARM_NOTIFICATION_INTENT_EXTRA, schedule.name)
        // Extras are ignored when PendingIntents are matched, so the request code alone separates
        // schedules. FLAG_UPDATE_CURRENT lets re-setting a schedule replace the name carried in
        // the extra.
        val notifyPendingIntent: PendingIntent = PendingIntent.getBroadcast(
            App.context, schedule.id, notifyIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The system may shift delivery to batch alarms, so the first firing and the daily repeats
        // are not exact to the minute.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            timeInMillis,
            AlarmManager.INTERVAL_DAY,
            notifyPendingIntent
        )
        // DONT_KILL_APP keeps the app process running while the component's enabled state changes.
        val receiver = ComponentName(App.context, AlarmBroadcastReceiver::class.java)
        App.context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * requestCode must be the schedule id that was passed as Schedule.id to setAlarmSchedule.
     */
    fun removeAlarmForSchedule(requestCode: Int) {
        val alarmManager =
            App.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        alarmManager?:return
        val notifyIntent = Intent(App.context, AlarmBroadcastReceiver::class.java)
        // This intent carries no name extra. It still targets the schedule's alarm because
        // matching compares the component and request code, not extras.
        val notifyPendingIntent: PendingIntent = PendingIntent.getBroadcast(
            App.context, requestCode, notifyIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        alarmManager.cancel(notifyPendingIntent)
    }
}
