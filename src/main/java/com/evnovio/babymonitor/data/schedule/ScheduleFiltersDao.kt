package com.evnovio.babymonitor.data.schedule

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScheduleFiltersDao {

    /**
     * IGNORE leaves an existing filter untouched, so its saved selection survives a re-insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertScheduleFilter(scheduleFilter: ScheduleFilter)

    @Query("select * from schedule_filters")
    fun getScheduleFilters(): LiveData<List<ScheduleFilter>>
}
