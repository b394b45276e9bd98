/*
 * Loads all mixer sounds from the DAO on one background thread and publishes them through
 * LiveData. This happens once at construction and again on each updateMixers call.
 */
package com.evnovio.babymonitor.repositories.mixers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evnovio.babymonitor.data.mixers.IMixerSoundsDao
import com.evnovio.babymonitor.data.mixers.MixerSound

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MixerSoundsRepository(private val mixerSoundsDao: IMixerSoundsDao) :
    IMixerSoundsRepository {
    override fun updateMixers() {
        updateAsync()
    }

    /**
     * Clears isActive on the objects in the current list in place without posting a new value, so
     * observers get no notification; before the first load arrives it does nothing.
     */
    override fun reset() {
        (mixerSounds.value ?: listOf())
            .onEach { it.isActive = false }
    }

    override val mixerSounds: LiveData<List<MixerSound>>
        get() = mutableMixerSounds

    private val executor: ExecutorService
    private val mutableMixerSounds: MutableLiveData<List<MixerSound>> = MutableLiveData()

    /**
     * Kotlin runs initializers in declaration order, so both fields above are set before
     * updateAsync uses them.
     */
    init {
        executor = Executors.newSingleThreadExecutor()
        updateAsync()
    }

    private fun updateAsync() {
        // postValue is needed because this runs off the main thread; with a single worker, loads
        // finish in the order requested.
        executor.execute { mutableMixerSounds.postValue(mixerSoundsDao.loadAll()) }
    }
}
