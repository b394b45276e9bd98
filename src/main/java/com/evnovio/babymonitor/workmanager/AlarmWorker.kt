package com.evnovio.babymonitor.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evnovio.babymonitor.alarmmanager.AppAlarmManager
import com.evnovio.babymonitor.repositories.schedule.ISchedulesRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * WorkManager supplies context and params at run time; Dagger supplies the repository.
 */
class AlarmWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val scheduleRepository: ISchedulesRepository
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Every stored schedule that is switched on is re-registered; an empty list sets no alarms
        // yet still returns success.
        val schedulesToSetForAlarm = scheduleRepository.schedulesList.filter { it.selected }
        schedulesToSetForAlarm.forEach { schedule ->
            AppAlarmManager.setAlarmSchedule(schedule)
        }
        return Result.success()
    }
}
