/*
 * Drives the schedule screen of MainActivity and checks its rows against the alarms held by the
 * shadow AlarmManager and the notifications posted. A schedule is made through the
 * NewScheduleFragment sheet, then edited or deleted from its row's popup menu, and names reads
 * back the text each pending alarm will show. schedules() opens the screen and dismisses the
 * battery dialog if it is showing, and all waiting goes through settle, which idles the main
 * looper and sleeps between checks so Room threads can answer.
 */
package com.evnovio.babymonitor.ui

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Application
import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.host.Alarms
import com.evnovio.babymonitor.ui.journal.NewScheduleFragment
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SchedulesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Getters, so each read takes a fresh snapshot of the shadow's alarms or notifications.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.rv_schedule)
    private fun MainActivity.rows() = (0 until list().childCount).map { list().getChildAt(it) }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Create button -> sheet; a null name types nothing (preset), hour -1 turns the custom picker to [h]:[m]. */
    private fun MainActivity.create(name: String?, preset: Int = R.id.rb_8, h: Int = -1, m: Int = 0) {
        // The count taken before saving lets the last settle wait for an added row, not just a
        // closed sheet; if that never happens settle errors after 1000 rounds.
        val before = rows().size
        findViewById<View>(R.id.btn_create_schedule).performClick()
        settle { shown() is NewScheduleFragment }
        val sheet = shown().requireView()
        if (name != null) {
            sheet.findViewById<View>(R.id.rb_input).performClick()
            sheet.findViewById<EditText>(R.id.et_schedule_name).setText(name)
        }
        // Children 3 and 4 of the picker are the hour and minute wheels; turn notifies their
        // listener, which a plain value assignment would not.
        if (h >= 0) {
            sheet.findViewById<View>(R.id.choice).performClick()
            val picker = sheet.findViewById<SingleDateAndTimePicker>(R.id.time_picker)
            (picker.getChildAt(3) as NumberPicker).turn(h)
            (picker.getChildAt(4) as NumberPicker).turn(m)
        } else sheet.findViewById<View>(preset).performClick()
        sheet.findViewById<View>(R.id.btn_save_schedule).performClick()
        settle { shown() !is NewScheduleFragment && rows().size > before }
    }

    private fun MainActivity.longPressMenu(row: Int, item: Int) {
        rows()[row].performLongClick()
        // The popup's content view is either the ListView or a wrapper whose first child is the
        // list; position 0 opens the edit sheet and 1 deletes.
        val menu = shadowOf(app).latestPopupWindow.contentView as? ListView
            ?: (shadowOf(app).latestPopupWindow.contentView as android.view.ViewGroup).getChildAt(0) as ListView
        menu.performItemClick(null, item, 0)
        settle()
    }

    /**
     * Each name is the alarm_notification_text extra of the intent behind an alarm's
     * PendingIntent, sorted so results do not depend on scheduling order.
     */
    private fun names() = alarms.map { shadowOf(it.operation).savedIntent.getStringExtra("alarm_notification_text") }.sorted()

    private fun MainActivity.schedules(): MainActivity {
        open(R.id.schedule_fragment)
        // Only a dialog that exists and is showing is dismissed, with its negative button.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_NEGATIVE)?.performClick()
        return this
    }

    /**
     * The fixed screen size makes the wheel width and position checks repeatable.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun customTimeScheduleIsListedAndGetsADailyAlarm() {
        val main = startMain().schedules()
        // The time picker shows hour and minute wheels, the minutes whole beside the right arrow.
        main.findViewById<View>(R.id.btn_create_schedule).performClick()
        settle { main.shown() is NewScheduleFragment }
        val sheet = main.shown().requireView()
        sheet.findViewById<View>(R.id.choice).performClick(); settle()
        val picker = sheet.findViewById<SingleDateAndTimePicker>(R.id.time_picker)
        assertEquals(listOf(false, false, false, true, true), (0..4).map { picker.getChildAt(it).isShown })
        fun View.left() = IntArray(2).also { getLocationOnScreen(it) }[0]
        val minutes = picker.getChildAt(4)
        assertEquals(picker.getChildAt(3).width, minutes.width)
        assertTrue(minutes.left() + minutes.width <= sheet.findViewById<View>(R.id.iv_scale_right).left())
        main.shown().let { (it as androidx.fragment.app.DialogFragment).dismiss() }
        settle { main.shown() !is NewScheduleFragment }
        main.create("Bath", h = 19, m = 30)
        val row = main.rows().single()
        assertEquals("Bath" to "19:30", row.text(R.id.tv_schedule_name) to row.text(R.id.tv_schedule_time))
        assertTrue(row.findViewById<SwitchCompat>(R.id.switch_schedule_selector).isChecked)
        val alarm = alarms.single()
        // One alarm repeating daily at 19:30 local time, its text the typed name.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(19 to 30, at[Calendar.HOUR_OF_DAY] to at[Calendar.MINUTE])
        assertEquals(listOf("Bath"), names())
        val chips = main.findViewById<RecyclerView>(R.id.rv_schedule_filter)
        assertEquals("Bath", chips.getChildAt(0).text(R.id.tv_schedule_name))
    }

    @Test
    fun switchingOffOrDeletingOneLeavesTheOthersFiring() {
        val main = startMain().schedules()
        main.create(null)
        main.create("Bath", preset = R.id.rb_20)
        main.create("", preset = R.id.rb_21)
        assertEquals(listOf("Bath", "Feeding", "Feeding"), names())
        // Switching row 0 off drops one Feeding alarm, and deleting row 1 leaves only Feeding, so
        // row 1 was Bath.
        main.rows()[0].findViewById<View>(R.id.switch_schedule_selector).performClick()
        settle { names() == listOf("Bath", "Feeding") }
        main.longPressMenu(1, 1)
        settle { main.rows().size == 2 }
        assertEquals(listOf("Feeding"), names())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Firing the remaining alarm posts a notification titled with time_for and the schedule's
        // name; switching row 0 back on brings the alarm count to 2.
        Alarms.fireNext(app)
        assertEquals(app.getString(R.string.time_for, "Feeding"), notifications.single().extras.getString("android.title"))
        main.rows()[0].findViewById<View>(R.id.switch_schedule_selector).performClick()
        settle { alarms.size == 2 }
    }

    @Test
    fun editOpensTheSheetFilledAndMovesTheAlarm() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().schedules().create("Bath", preset = R.id.rb_20)
        controller.get().longPressMenu(0, 0)
        settle { controller.get().shown() is NewScheduleFragment }
        // The sheet made again (as on a turn of the phone) still edits the schedule.
        controller.recreate()
        val main = controller.get()
        settle { main.shown() is NewScheduleFragment }
        val sheet = main.shown().requireView()
        assertEquals("Bath", sheet.findViewById<EditText>(R.id.et_schedule_name).text.toString())
        val picker = sheet.findViewById<SingleDateAndTimePicker>(R.id.time_picker)
        // The restored sheet holds the schedule's name and hour 20 from the rb_20 preset.
        assertEquals(20, (picker.getChildAt(3) as NumberPicker).value)
        (picker.getChildAt(3) as NumberPicker).turn(21)
        sheet.findViewById<View>(R.id.btn_save_schedule).performClick()
        settle { main.rows().singleOrNull()?.text(R.id.tv_schedule_time) == "21:00" }
        assertEquals("Bath", main.rows().single().text(R.id.tv_schedule_name))
        // Still a single alarm, now at 21, so editing moved the alarm rather than adding one.
        val at = Calendar.getInstance().apply { timeInMillis = alarms.single().triggerAtTime }
        assertEquals(21, at[Calendar.HOUR_OF_DAY])
    }

    @Test
    fun nameChipsFilterTheList() {
        val main = startMain().schedules()
        main.create(null)
        main.create("Bath", preset = R.id.rb_20)
        val chips = main.findViewById<RecyclerView>(R.id.rv_schedule_filter)
        settle { chips.childCount == 2 }
        (0 until chips.childCount).map { chips.getChildAt(it) }.single { it.text(R.id.tv_schedule_name) == "Bath" }
            .findViewById<View>(R.id.layout_item_schedule_name).performClick()
        settle { main.rows().size == 1 }
        assertEquals("Feeding", main.rows().single().text(R.id.tv_schedule_name))
    }

    @Test
    fun dueAlarmNotifiesAndItsTapOpensTheSchedules() {
        val main = startMain().schedules()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.create(null)
        Alarms.fireNext(app)
        val n = notifications.single()
        assertEquals("baby_monitor_notification_id", n.channelId)
        assertEquals(app.getString(R.string.time_for, app.getString(R.string.feeding)), n.extras.getString("android.title"))
        val tap = Alarms.tap(n)
        // The tap intent's from_service_l extra must equal 207.
        assertEquals(207, tap.getIntExtra("from_service_l", 0))
        // A new MainActivity: the schedules over home, as after a start from the launcher.
        val opened = startMain(tap)
        assertEquals(R.id.schedule_fragment, opened.host.navController.currentDestination?.id)
        opened.onBackPressedDispatcher.onBackPressed(); settle()
        assertEquals(R.id.nanny_fragment, opened.host.navController.currentDestination?.id)
    }

    @Test
    fun bootSetsTheSwitchedOnAlarmsAgain() {
        val main = startMain().schedules()
        main.create(null)
        main.create("Bath", preset = R.id.rb_20)
        main.rows()[0].findViewById<View>(R.id.switch_schedule_selector).performClick()
        settle { alarms.size == 1 }
        // Right after boot the shadow holds no alarms; only the switched-on Bath alarm comes back,
        // and the 300 ms sleep with a second settle checks no alarm returns later for the
        // switched-off schedule.
        Alarms.boot(app)
        assertEquals(0, alarms.size)
        settle { alarms.size == 1 }
        Thread.sleep(300)
        settle()
        assertEquals(listOf("Bath"), names())
    }

    @Test
    fun aTimePassedTodayFirstComesTomorrow() {
        val main = startMain().schedules()
        main.create(null, preset = R.id.rb_0)
        // At any time of day the test runs, the first trigger of the rb_0 preset must be in the
        // future and at most one day ahead.
        val wait = alarms.single().triggerAtTime - System.currentTimeMillis()
        assertTrue(wait in 1..AlarmManager.INTERVAL_DAY)
    }

    @Test
    fun batteryRequestShowsOnce() {
        val main = startMain()
        main.open(R.id.schedule_fragment)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.add_optimization_exception), shadowOf(ask).message)
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        main.host.navController.popBackStack()
        main.open(R.id.schedule_fragment)
        // The same dialog instance after a second open shows no new request was built.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() === ask)
    }
}
