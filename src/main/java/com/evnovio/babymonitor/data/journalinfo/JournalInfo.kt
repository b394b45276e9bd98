/*
 * Room entity for journal_info keyed by startTime, so one row per start instant.
 */
package com.evnovio.babymonitor.data.journalinfo

import androidx.room.Entity

@Entity(tableName = "journal_info", primaryKeys = ["startTime"])
data class JournalInfo(
    val babyState: Int,
    val startTime: Long,
    val finishTime: Long

)
