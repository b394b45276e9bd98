/*
 * Room access to the memory table, where reads return LiveData that re-emits on table changes and
 * writes are suspend calls.
 */
package com.evnovio.babymonitor.data.memories

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MemoriesDao {

    @Query("SELECT * FROM memory")
    fun getAllMemories(): LiveData<List<Memory>>

    @Query("SELECT * FROM memory WHERE type = :type ORDER BY timestamp DESC")
    fun getMemoriesByType(type: Int): LiveData<List<Memory>>

    /**
     * With REPLACE, inserting a Memory whose id already exists overwrites that row, so this also
     * serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMemory(memory: Memory)

    @Delete
    suspend fun deleteMemory(memory: Memory)
}
