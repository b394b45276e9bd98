/*
 * Reads schedules and schedule filters, either as observable data or as a plain list, and inserts
 * or deletes them through suspending calls.
 */
package com.evnovio.babymonitor.repositories.schedule

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.data.schedule.ScheduleFilter

interface ISchedulesRepository {

    //Schedules
    val schedules: LiveData<List<Schedule>>
    /**
     * A plain snapshot, unlike the observable schedules above.
     */
    val schedulesList: List<Schedule>
    suspend fun insertSchedule(schedule: Schedule): Long
    suspend fun deleteSchedule(schedule: Schedule)

    //Filters
    val scheduleFilters: LiveData<List<ScheduleFilter>>
    suspend fun insertScheduleFilter(scheduleFilter: ScheduleFilter)

}
