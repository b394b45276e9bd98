package com.evnovio.babymonitor.data.schedule

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SchedulesDAO {

    /**
     * A schedule with an existing id overwrites that row; id 0 adds a new one. Returns the row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchedule(schedule: Schedule): Long

    /**
     * Matches the row by primary key id only.
     */
    @Delete
    suspend fun deleteSchedule(schedule: Schedule)

    @Query("select * from schedules")
    fun getSchedules(): LiveData<List<Schedule>>

    /**
     * This is a blocking query, and Room rejects it on the main thread by default.
     */
    @Query("select * from schedules")
    fun getSchedulesList(): List<Schedule>


}
