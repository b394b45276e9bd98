/*
 * Declares an observable list of mixer sounds that can be reloaded and have its active flags
 * cleared.
 */
package com.evnovio.babymonitor.repositories.mixers

import androidx.lifecycle.LiveData

import com.evnovio.babymonitor.data.mixers.MixerSound

interface IMixerSoundsRepository {
    fun updateMixers()
    fun reset()
    val mixerSounds: LiveData<List<MixerSound>>
}
