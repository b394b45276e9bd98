/*
 * Drives lullaby playback over the shared LullabyPlayer instance and a lullaby repository. On
 * construction it registers as the player's state and position listener and reads the player's
 * current state, so a reopened screen shows whether music is already playing. Previous/next
 * navigation combines a list supplied by the caller with the repository's current position and
 * acts only when both are present. A coroutine watches the controller's download flag to refresh
 * the repository. release() stops the shared player and detaches this object's listeners.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnovio.babymonitor.BabyMonitorController
import com.evnovio.babymonitor.data.lullabies.ILullabyTimeController
import com.evnovio.babymonitor.data.lullabies.Lullaby
import com.evnovio.babymonitor.engine.player.IPlayer
import com.evnovio.babymonitor.engine.player.LullabyPlayer
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class LullabiesViewModel @Inject constructor(
    private val lullabiesRepository: ILullabiesRepository,
    private val lullabyTimeController: ILullabyTimeController

) : ViewModel(), IPlayer.StateListener, IPlayer.OnSoundDurationListener {

    private val player = LullabyPlayer.INSTANCE

    val lullabies = lullabiesRepository.lullabies

    /**
     * Navigation uses only this list, which the caller sets through setLullabiesList, not the
     * repository's lullabies stream.
     */
    private val lullabiesList = MutableLiveData<List<Lullaby>>()

    private val controller = BabyMonitorController


    val favoriteLullabies = lullabiesRepository.favorites

    private val _playerState = MutableLiveData(IPlayer.PlaybackState.PAUSE)
    val playerState: LiveData<IPlayer.PlaybackState> = _playerState

    private val _soundDuration = MutableLiveData<Float>()
    val soundDuration: LiveData<Float> = _soundDuration

    val currentLullaby = lullabiesRepository.getCurrentLullaby()

    /**
     * Only its current value is read here, during previous/next navigation; it is never observed.
     */
    private val currentLullabyPosition = lullabiesRepository.getCurrentLullabyPosition()

    val time = lullabyTimeController.time

    private val _favoritesSelected = MutableLiveData<Boolean>(false)
    val favoritesSelected: LiveData<Boolean> = _favoritesSelected


    private val _repeatMode = MutableLiveData<Boolean>(false)
    val repeatMode: LiveData<Boolean> = _repeatMode

    init {
        player.setPlayerStateListener(this)
        player.setSoundDurationListener(this)
        _playerState.value = player.getPlaybackState()

        // Runs until viewModelScope is cancelled. Setting the flag back to false means the next
        // true from the controller triggers a new refresh.
        viewModelScope.launch {
            controller.isLullabiesDownloaded.collect {
                if (it) {
                    lullabiesRepository.updateLullabies()
                    controller.setLullabiesIsDownLoaded(false)
                }
            }
        }
    }

    fun setLullabiesList(lullabies: List<Lullaby>) {
        lullabiesList.value = lullabies
    }

    fun setCurrentLullaby(lullaby: Lullaby) {
        lullabiesRepository.setCurrentLullaby(lullaby)
    }

    fun setCurrentLullabyPosition(position: Int) {
        lullabiesRepository.setCurrentLullabyPosition(position)
    }

    fun setFavoriteSelected(isSelected: Boolean) {
        _favoritesSelected.value = isSelected
    }

    /**
     * Toggles repeat mode, treating a missing value as false: false becomes true, and true becomes
     * false.
     */
    fun setRepeatMode() {
        val isRepeat = repeatMode.value ?: false
        _repeatMode.value = !isRepeat
    }

    /**
     * Acts as a play/pause toggle based on the last state reported by the player. Any state other
     * than PLAY or PAUSE is ignored.
     */
    fun playLullaby() {
        when (playerState.value) {
            IPlayer.PlaybackState.PLAY -> {
                player.pause()
            }

            IPlayer.PlaybackState.PAUSE -> {
                player.play()
            }

            else -> {}
        }
    }

    fun setTimer(time: Long) {
        lullabyTimeController.setTimer(time)
    }

    fun cancelTimer() {
        lullabyTimeController.cancelTimer()
    }

    /**
     * Does nothing if the list or the position is missing. Position 3 moves to 2. At position 0
     * there is no earlier track, so the current one restarts from its beginning instead.
     */
    fun setPreviousLullaby() {
        val list = lullabiesList.value
        list?.let { lullabies ->
            currentLullabyPosition.value?.let {
                val newPos = it - 1
                if (newPos >= 0) {
                    lullabies[newPos].isActive = true
                    setCurrentLullabyPosition(newPos)
                    setCurrentLullaby(lullabies[newPos])
                } else {
                    player.seekTo(0)
                }

            }
        }
    }

    /**
     * Wraps around: with 5 items, position 2 moves to 3 and position 4 moves to 0. An empty list
     * leaves everything unchanged.
     */
    fun setNextLullaby() {
        val list = lullabiesList.value
        list?.let { lullabies ->
            currentLullabyPosition.value?.let {
                val newPos = it + 1
                if (newPos <= lullabies.size - 1) {
                    lullabies[newPos].isActive = true
                    setCurrentLullabyPosition(newPos)
                    setCurrentLullaby(lullabies[newPos])
                } else if (lullabies.isNotEmpty()) {
                    lullabies[0].isActive = true
                    setCurrentLullabyPosition(0)
                    setCurrentLullaby(lullabies[0])
                }
            }
        }
    }

    fun addFavorite(name: String): Boolean {
        return lullabiesRepository.addFavorite(name)
    }

    /**
     * Playback stops before the reset. The listeners are cleared afterwards so the shared player
     * no longer calls back into this view model.
     */
    fun release() {
        player.stop()
        player.reset()
        player.setSoundDurationListener(null)
        player.setPlayerStateListener(null)
    }

    /**
     * Uses setValue, so the player must report state changes on the main thread.
     */
    override fun onPlayback(state: IPlayer.PlaybackState) {
        _playerState.value = state
    }

    /**
     * postValue accepts position updates from any thread.
     */
    override fun onCurrentPosition(currentPosition: Float) {
        _soundDuration.postValue(currentPosition)
    }
}
