/*
 * A named hours-and-minutes entry in the schedules table. An id of 0 lets Room generate the key.
 */
package com.evnovio.babymonitor.data.schedule

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "schedules")
data class Schedule(
        @PrimaryKey(autoGenerate = true) val id: Int = 0,
        var name: String,
        var hours: Int,
        var minutes: Int,
        var selected: Boolean = true
)
