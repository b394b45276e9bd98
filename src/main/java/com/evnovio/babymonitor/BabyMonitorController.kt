/*
 * Holds playback and download flags shared across the whole process as a singleton. Screens
 * observe them, and any component can update them through the setters. isChild is a plain var, so
 * changes to it are not observable.
 */
package com.evnovio.babymonitor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object BabyMonitorController {

    var isChild = false
    /**
     * Starts with no value, so observers receive nothing until setMixerPlaying is first called.
     */
    private val _mixerIsPlaying = MutableLiveData<Boolean>()
    val mixerIsPlaying: LiveData<Boolean> = _mixerIsPlaying
    /**
     * StateFlow skips values equal to the current one, so setting false again emits nothing new.
     */
    private val _isLullabiesDownloaded = MutableStateFlow(false)
    val isLullabiesDownloaded: StateFlow<Boolean> = _isLullabiesDownloaded.asStateFlow()
    private val _isMixersDownloaded = MutableStateFlow(false)
    val isMixersDownloaded: StateFlow<Boolean> = _isMixersDownloaded.asStateFlow()

    fun setMixerPlaying(isPlaying: Boolean) {
        // LiveData.setValue must be called on the main thread.
        _mixerIsPlaying.value = isPlaying
    }

    fun setLullabiesIsDownLoaded(value: Boolean) {
        _isLullabiesDownloaded.value = value
    }

    fun setMixersIsDownLoaded(value: Boolean) {
        _isMixersDownloaded.value = value
    }
}
