package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.data.schedule.ScheduleFilter
import com.evnovio.babymonitor.repositories.schedule.ISchedulesRepository
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class ScheduleViewModel @Inject constructor(
    private val schedulesRepository: ISchedulesRepository
): ViewModel() {

    /**
     * Both LiveData objects are taken from the repository once, when the view model is created.
     */
    val schedules: LiveData<List<Schedule>> = schedulesRepository.schedules
    val scheduleFilters: LiveData<List<ScheduleFilter>> = schedulesRepository.scheduleFilters

    fun insertSchedule(schedule: Schedule, onInserted: (Schedule) -> Unit = {}) {
        // Not cancelled with viewModelScope: the sheet that saves closes at once, clearing its view
        // model before the write is done. onInserted gets the schedule with the id it is stored under.
        viewModelScope.launch(NonCancellable) {
            val id = schedulesRepository.insertSchedule(schedule)
            onInserted(schedule.copy(id = id.toInt()))
        }
    }

    fun insertScheduleFilter(scheduleFilter: ScheduleFilter) {
        viewModelScope.launch(NonCancellable) {
            schedulesRepository.insertScheduleFilter(scheduleFilter)
        }
    }

    fun deleteSchedule(schedule: Schedule) {
        viewModelScope.launch {
            schedulesRepository.deleteSchedule(schedule)
        }
    }
}
