package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.data.schedule.ScheduleFilter
import com.evnovio.babymonitor.repositories.schedule.ISchedulesRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ScheduleViewModel @Inject constructor(
    private val schedulesRepository: ISchedulesRepository
): ViewModel() {

    /**
     * Both LiveData objects are taken from the repository once, when the view model is created.
     */
    val schedules: LiveData<List<Schedule>> = schedulesRepository.schedules
    val scheduleFilters: LiveData<List<ScheduleFilter>> = schedulesRepository.scheduleFilters

    fun insertSchedule(schedule: Schedule) {
        // Runs in viewModelScope, so the write is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch {
            schedulesRepository.insertSchedule(schedule)
        }
    }

    fun insertScheduleFilter(scheduleFilter: ScheduleFilter) {
        viewModelScope.launch {
            schedulesRepository.insertScheduleFilter(scheduleFilter)
        }
    }

    fun deleteSchedule(schedule: Schedule) {
        viewModelScope.launch {
            schedulesRepository.deleteSchedule(schedule)
        }
    }
}
