/*
 * Exposes mixer sounds, saved mixers and favorites from the two repositories as LiveData, and
 * mirrors the shared MixerPlayer's state and active sounds into LiveData through its listener
 * callbacks. The init block registers this ViewModel as the player's listener and reloads the
 * mixer sounds whenever the controller reports a finished download. onCleared only detaches the
 * listener, so playback goes on until stopPlayer or release is called. The remaining fields hold
 * screen state: which sound group is shown, whether the favorites tab is selected, and whether the
 * failed-add banner is visible.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnovio.babymonitor.BabyMonitorController
import com.evnovio.babymonitor.data.mixers.FavoriteMixer
import com.evnovio.babymonitor.data.mixers.MixerSound
import com.evnovio.babymonitor.engine.player.MixerPlayer
import com.evnovio.babymonitor.repositories.mixers.IMixerSoundsRepository
import com.evnovio.babymonitor.repositories.mixers.ISavedMixersRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class MixerSoundsViewModel @Inject constructor(
    private val mixerSoundsRepository: IMixerSoundsRepository,
    private val savedMixersRepository: ISavedMixersRepository,
    ) : ViewModel(), MixerPlayer.OnMixerListener {

    companion object{
        private const val TAG = "MixerSoundsViewModel"
    }

    /**
     * Mixer player
     */
    private val player = MixerPlayer.INSTANCE

    /**
     * all mixer sounds
     */
    val mixerSounds: LiveData<List<MixerSound>> = mixerSoundsRepository.mixerSounds

    /**
     * saved mixers
     */
    val savedMixerSounds: LiveData<List<FavoriteMixer>> = savedMixersRepository.getMixer()

    /**
     * LiveData of favorite's sets
     */
    val favoriteMixers: LiveData<Set<String>> = savedMixersRepository.getFavorites()

    /**
     * active sounds
     */
    private val _activeSounds = MutableLiveData<List<MixerSound>>()
    val activeSounds: LiveData<List<MixerSound>?> = _activeSounds

    /**
     * show mixer visibility, if equals to 0 then invisible
     */
    private val _soundsVisible = MutableLiveData(0)
    val soundsVisible: LiveData<Int> = _soundsVisible

    /**
     * bottom selection
     */
    private val _favoritesSelected = MutableLiveData(false)
    val favoritesSelected: LiveData<Boolean> = _favoritesSelected

    /**
     * Key to show the banner
     */
    private val _showBanner = MutableLiveData(false)
    val showBanner: LiveData<Boolean> = _showBanner

    /**
     * PLAY PAUSE STOP state of the player
     * if NULL then nothing
     */
    private val _playerState = MutableLiveData<MixerPlayer.OnMixerListener.PlaybackState?>()
    val playerState : LiveData<MixerPlayer.OnMixerListener.PlaybackState?> = _playerState

    init {
        // Registers for player callbacks; onCleared sets the listener back to null.
        player.setMixerListener(this)

        // reload the mixers once they have been downloaded
        viewModelScope.launch {
            // Collects until viewModelScope is cancelled; resetting the flag to false makes each
            // download trigger one reload, and the false emission is skipped by the check below.
            BabyMonitorController.isMixersDownloaded.collect{
                if(it){
                    mixerSoundsRepository.updateMixers()
                    BabyMonitorController.setMixersIsDownLoaded(false)
                }
            }
        }
    }

    /**
     *  set favorite sound visible
     *  if the number equals the current value,
     *  then visibility toggles off (0)
     */
    fun setSoundsVisibility(number: Int){
        val value = _soundsVisible.value
        // Toggles the shown group: current 2 and number 2 give 0 (hidden), current 0 and number 3
        // give 3, current 3 and number 2 switch straight to 2.
        _soundsVisible.value = if (value == null || value != number) number else 0
    }

    /**
     * selected favorites
     */
    fun setFavoriteSelected(value: Boolean){
        _favoritesSelected.value = value
    }

    /**
     * hides the banner
     */
    fun setShowBanner(){
        _showBanner.value = false
    }

    /**
     * Stop player
     */
    fun stopPlayer(){
        player.stop()
    }

    fun getPlayerActiveSounds(): List<MixerSound>{
        return player.getActiveSounds()
    }

    /**
     * setVolume of concrete sound
     */
    fun setVolume(mixerSound: MixerSound, progress: Int){
        // Progress is a percentage scaled to a player volume: 50 gives 0.5f and 100 gives 1.0f.
        player.setVolume(mixerSound, (progress * 0.01).toFloat())
    }

    /**
     * saving mixer using [savedMixersRepository]
     */
    fun saveMixer(name: String){
        // If the player has not yet posted active sounds, an empty mixer is saved under the name.
        val mixerSounds = activeSounds.value ?: listOf()
            val list = arrayListOf<MixerSound>()
            mixerSounds.forEach {
                // Only soundName and pictureID are copied into new MixerSound objects.
                list.add(MixerSound(it.soundName, it.pictureID))
            }
        val mixer = FavoriteMixer(list, name)
        savedMixersRepository.saveMixer(mixer)
    }

    /**
     * deleting mixer using [savedMixersRepository]
     */
    fun deleteMixer(favoriteMixer: FavoriteMixer){
        savedMixersRepository.deleteMixer(favoriteMixer)
    }

    /**
     * add a favorite
     */
    fun addFavorite(id: Long): Boolean{
        return savedMixersRepository.addFavorite(id)
    }

    /**
     * deleting a favorite
     */
    fun deleteFavorite(id: Long){
        savedMixersRepository.deleteFavorite(id)
    }

    override fun onUpdateActiveSounds(soundList: List<MixerSound?>) {
        // postValue lets this callback arrive on any thread; several posts before the main thread
        // runs deliver only the last list.
        _activeSounds.postValue(soundList as List<MixerSound>)
    }

    override fun onMixerPlayerStateChanged(state: MixerPlayer.OnMixerListener.PlaybackState) {
        // setValue must run on the main thread, so this callback has to arrive there.
        _playerState.value = state
        // Only IDLE clears the global playing flag; every other state sets it.
        if (state == MixerPlayer.OnMixerListener.PlaybackState.IDLE) {
            BabyMonitorController.setMixerPlaying(false)
        } else {
            BabyMonitorController.setMixerPlaying(true)
        }
    }

    override fun onAddTrack(isAdded: Boolean) {
        // The banner appears only when adding a track fails; setShowBanner hides it again.
        if(!isAdded) _showBanner.postValue(true)
    }

    fun release(){
        // Stops playback before releasing the shared player.
        player.stop()
        player.release()
    }

    override fun onCleared() {
        super.onCleared()
        player.setMixerListener(null)
    }

}
