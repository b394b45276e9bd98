/*
 * Declares memory storage: an observable list of all memories, an observable list filtered by an
 * int type, and suspending insert and delete.
 */
package com.evnovio.babymonitor.repositories.memories

import androidx.lifecycle.LiveData

import com.evnovio.babymonitor.data.memories.Memory

interface IMemoriesRepository {

    val allMemories: LiveData<List<Memory>>

    fun getMemoriesByType(type: Int): LiveData<List<Memory>>

    suspend fun insertMemory(memory: Memory)

    suspend fun deleteMemory(memory: Memory)
}
