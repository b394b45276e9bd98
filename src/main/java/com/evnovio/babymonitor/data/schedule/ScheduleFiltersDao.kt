package com.evnovio.babymonitor.data.schedule

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScheduleFiltersDao {

    /**
     * REPLACE stores the given selection over an existing filter's, so a chip's toggle is saved.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertScheduleFilter(scheduleFilter: ScheduleFilter)

    @Query("select * from schedule_filters")
    fun getScheduleFilters(): LiveData<List<ScheduleFilter>>
}
