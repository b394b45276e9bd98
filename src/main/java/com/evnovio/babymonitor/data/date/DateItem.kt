/*
 * Describes one calendar day for display, with day number, short month and weekday names in the
 * default locale, and its first and last millisecond.
 */
package com.evnovio.babymonitor.data.date

import java.text.DateFormatSymbols
import java.util.Calendar

data class DateItem(val calendar: Calendar) {
    val day = calendar.get(Calendar.DAY_OF_MONTH).toString() //день месяца в виде числа
    val month: String =
        DateFormatSymbols().shortMonths[calendar.get(Calendar.MONTH)] //название месяца в виде слова
    /**
     * DAY_OF_WEEK runs 1 to 7 and slot 0 of shortWeekdays is empty, so no offset is needed.
     */
    val weekday: String = DateFormatSymbols().shortWeekdays[calendar.get(Calendar.DAY_OF_WEEK)]

    val startOfDayInMillis: Long
    val endOfDayInMillis: Long

    init {
        // Cloning keeps the caller's Calendar unchanged.
        val dayStart = calendar.clone() as Calendar
        dayStart.set(Calendar.HOUR_OF_DAY, 0)
        dayStart.set(Calendar.MINUTE, 0)
        dayStart.set(Calendar.SECOND, 0)
        dayStart.set(Calendar.MILLISECOND, 0)
        startOfDayInMillis = dayStart.timeInMillis

        val dayEnd = calendar.clone() as Calendar
        // 23:59:59.999 is the day's last millisecond, so the range is inclusive.
        dayEnd.set(Calendar.HOUR_OF_DAY, 23)
        dayEnd.set(Calendar.MINUTE, 59)
        dayEnd.set(Calendar.SECOND, 59)
        dayEnd.set(Calendar.MILLISECOND, 999)
        endOfDayInMillis = dayEnd.timeInMillis
    }
}
