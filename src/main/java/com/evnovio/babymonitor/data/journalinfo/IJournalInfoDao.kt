/*
 * Room DAO for journal_info: an insert replaces any row with the same startTime, and one inclusive
 * startTime range query is offered both as observable LiveData and as a one-shot suspend call.
 */
package com.evnovio.babymonitor.data.journalinfo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IJournalInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJournalInfo(journalInfo: JournalInfo)

    @Query("select * from journal_info where startTime between :dayStart and :dayFinish")
    fun getJournalInfo(dayStart: Long, dayFinish: Long): LiveData<List<JournalInfo>>

    @Query("select * from journal_info where startTime between :dayStart and :dayFinish")
    suspend fun getJournalInfoAsync(dayStart: Long, dayFinish: Long): List<JournalInfo>
}
