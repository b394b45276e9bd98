package com.evnovio.babymonitor.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.engine.player.RecordsPlayer
import com.evnovio.babymonitor.repositories.memories.IMemoriesRepository
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Holds the memory list, its filter and sort keys, and a RecordsPlayer that this ViewModel owns
 * and releases when cleared.
 */
class MemoriesViewModel @Inject constructor(private val memoriesRepository: IMemoriesRepository) : ViewModel(), RecordsPlayer.OnRecordsPlayerListener {

    companion object{
        private const val TAG = "MemoriesViewModel"
    }

    // memory player
    private val player = RecordsPlayer()

    /**
     * IDLE, PAUSE, PLAY state of the player.
     */
    private val _playerState = MutableLiveData<RecordsPlayer.OnRecordsPlayerListener.PlaybackState>(RecordsPlayer.OnRecordsPlayerListener.PlaybackState.IDLE)
    val playerState: LiveData<RecordsPlayer.OnRecordsPlayerListener.PlaybackState> = _playerState

    // audio session ID of the added record
    private val _audioSessionID = MutableLiveData<Int?>()
    val audioSessionID: LiveData<Int?> = _audioSessionID

    /**
     * LiveData of the saved memories
     */
    val memories: LiveData<List<Memory>> = memoriesRepository.allMemories

    // background ID
    private val _checkedMemoryBackground = MutableLiveData<Int?>()
    val checkedMemoryBackground: LiveData<Int?> = _checkedMemoryBackground

    // filter key
    private val _memoriesFilter = MutableLiveData<Int?>(0)
    val memoriesFilter: LiveData<Int?> = _memoriesFilter

    // sort key
    private val _isSortAscending = MutableLiveData(true)
    val isSortAscending: LiveData<Boolean> = _isSortAscending

    init {
        // Registers for player callbacks so state changes and new audio session IDs reach the
        // LiveData below.
        player.setPlayerStateListener(this)
    }

    /**
     * method to set background ID
     */
    fun setMemoryBackground(value: Int){
        _checkedMemoryBackground.value = value
    }

    /**
     * method to set a filter key
     */
    fun setMemoriesFilter(filter: Int){
        _memoriesFilter.value = filter
    }

    /**
     * Method to set key of the sort order
     */
    fun setSortAscending(isAscending: Boolean){
        _isSortAscending.value = isAscending
    }

    /**
     * insert Memory using [memoriesRepository]
     */
    fun insertMemory(memory: Memory){
        // Not cancelled with viewModelScope: the screen that saves closes at once, clearing this
        // ViewModel before Room writes.
        viewModelScope.launch(NonCancellable) {
            memoriesRepository.insertMemory(memory)
        }
    }

    /**
     * delete Memory using [memoriesRepository]
     */
    fun deleteMemory(memory: Memory){
        // Not cancelled with the closing screen either.
        viewModelScope.launch(NonCancellable) {
            memoriesRepository.deleteMemory(memory)
        }
    }

    /**
     * adding Track to player
     */
    fun addTrack(path: Uri){
        player.addTrack(path)
    }

    /**
     * pause or resume playback
     */
    fun playRecord(){
        // Toggles only between PLAY and PAUSE. While the state is IDLE (the initial value), the
        // call does nothing.
        when (playerState.value) {
            RecordsPlayer.OnRecordsPlayerListener.PlaybackState.PLAY -> {
                player.pause()
            }
            RecordsPlayer.OnRecordsPlayerListener.PlaybackState.PAUSE -> {
                player.play()
            }
            else -> {}
        }

    }

    /**
     * Memory player listener
     */
    override fun onRecordsPlayerStateChanged(state: RecordsPlayer.OnRecordsPlayerListener.PlaybackState) {
        // Uses setValue, so this callback must arrive on the main thread or LiveData throws.
        _playerState.value = state
    }

    /**
     * listener of the adding a track
     */
    override fun onAddRecord(audioSessionID: Int) {
        // Also set with setValue, so this callback needs the main thread too.
        _audioSessionID.value = audioSessionID
    }


    override fun onCleared() {
        super.onCleared()
        // Releases the player only here; it must not be used after the ViewModel is cleared.
        player.release()
    }

}
