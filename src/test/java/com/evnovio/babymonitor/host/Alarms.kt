package com.evnovio.babymonitor.host

import android.app.AlarmManager
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf

/**
 * The system's part in alarms, boot and notification taps, which Robolectric only records: a due alarm's
 * broadcast and BOOT_COMPLETED go to the app's receiver only while that component is enabled.
 */
object Alarms {

    /** The earliest alarm comes due: a repeating one is set again an interval later, its broadcast delivered. */
    fun fireNext(context: Context): Boolean {
        val manager = context.getSystemService(AlarmManager::class.java)
        val alarm = shadowOf(manager).nextScheduledAlarm ?: return false
        val operation = shadowOf(alarm.operation)
        if (operation.isCanceled) return true
        if (alarm.interval > 0) manager.setInexactRepeating(alarm.type, alarm.triggerAtTime + alarm.interval, alarm.interval, alarm.operation)
        deliver(context, operation.savedIntent.component!!, operation.savedIntent)
        return true
    }

    /** A reboot: alarms are forgotten, then BOOT_COMPLETED goes to every enabled receiver that asks for it. */
    fun boot(context: Context) {
        context.getSystemService(AlarmManager::class.java).cancelAll()
        val intent = Intent(Intent.ACTION_BOOT_COMPLETED)
        context.packageManager.queryBroadcastReceivers(intent, PackageManager.MATCH_DISABLED_COMPONENTS).forEach {
            deliver(context, ComponentName(it.activityInfo.packageName, it.activityInfo.name), intent)
        }
    }

    /** A tap on a notification starts its content intent, or the full-screen one when it has none. */
    fun tap(notification: Notification): Intent =
        shadowOf(notification.contentIntent ?: notification.fullScreenIntent).savedIntents.last()

    private fun deliver(context: Context, component: ComponentName, intent: Intent) {
        val pm = context.packageManager
        val enabled = when (pm.getComponentEnabledSetting(component)) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ->
                pm.getReceiverInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS).enabled
            else -> false
        }
        if (!enabled) return
        val receiver = Class.forName(component.className).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(context, Intent(intent).setComponent(component))
    }
}
