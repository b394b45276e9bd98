/*
 * Room row that keeps a selected flag for each filter name, which is the primary key.
 */
package com.evnovio.babymonitor.data.schedule

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "schedule_filters")
data class ScheduleFilter(
    @PrimaryKey val name: String,
    var selected: Boolean
)
