/*
 * Implements the memories contract by passing each call straight to the given DAO, with no cache
 * or state of its own.
 */
package com.evnovio.babymonitor.repositories.memories

import androidx.lifecycle.LiveData

import com.evnovio.babymonitor.data.memories.MemoriesDao
import com.evnovio.babymonitor.data.memories.Memory

class MemoriesRepository(private val memoriesDao: MemoriesDao) : IMemoriesRepository {

    /**
     * This is a getter, so each read calls the DAO again rather than reusing one LiveData object.
     */
    override val allMemories: LiveData<List<Memory>>
                get() = memoriesDao.getAllMemories()

    override fun getMemoriesByType(type: Int): LiveData<List<Memory>> {
        return memoriesDao.getMemoriesByType(type)
    }

    override suspend fun insertMemory(memory: Memory) {
        memoriesDao.insertMemory(memory)
    }

    override suspend fun deleteMemory(memory: Memory) {
        memoriesDao.deleteMemory(memory)
    }
}
