/*
 * Implements the schedule contract by passing each call straight to one of two DAOs, schedules to
 * one and filters to the other, with no caching or transformation in between.
 */
package com.evnovio.babymonitor.repositories.schedule

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.data.schedule.ScheduleFilter
import com.evnovio.babymonitor.data.schedule.ScheduleFiltersDao
import com.evnovio.babymonitor.data.schedule.SchedulesDAO

class SchedulesRepository(
    private val schedulesDAO: SchedulesDAO,
    private val scheduleFilterDao: ScheduleFiltersDao
) : ISchedulesRepository {

    //Schedules
    override val schedules: LiveData<List<Schedule>>
        get() = schedulesDAO.getSchedules()
    /**
     * This is a getter, not a stored value: each read queries the DAO again, so callers get the
     * current rows.
     */
    override val schedulesList: List<Schedule>
        get() = schedulesDAO.getSchedulesList()

    override suspend fun insertSchedule(schedule: Schedule): Long {
        // Passes the DAO's returned Long through unchanged.
        return schedulesDAO.insertSchedule(schedule)
    }

    override suspend fun deleteSchedule(schedule: Schedule) {
        schedulesDAO.deleteSchedule(schedule)
    }

    //Filters
    override val scheduleFilters: LiveData<List<ScheduleFilter>>
        get() = scheduleFilterDao.getScheduleFilters()

    override suspend fun insertScheduleFilter(scheduleFilter: ScheduleFilter) {
        scheduleFilterDao.insertScheduleFilter(scheduleFilter)
    }
}
