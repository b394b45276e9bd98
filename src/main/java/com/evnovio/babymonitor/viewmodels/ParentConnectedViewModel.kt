/*
 * Holds the parent-side state of a monitoring session and turns the screen's actions into commands
 * for the baby side. Each command is a WebRTCData serialised with Gson, encoded as UTF-8 and sent
 * on the controller's data channel. Incoming data-channel messages arrive through the repository's
 * LiveData, and journal entries among them are saved. Playback and connection changes come back
 * through listener callbacks that update the exposed LiveData. startViewModel binds the renderer
 * and joins the room, and stopConnection or release detaches the player listeners and releases the
 * timer.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.data.lullabies.Lullaby
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.data.webrtc_data.WebRTCData
import com.evnovio.babymonitor.engine.apprtc.client.WebRTCController
import com.evnovio.babymonitor.engine.apprtc.util.AppRTCUtils
import com.evnovio.babymonitor.engine.player.IPlayer
import com.evnovio.babymonitor.engine.player.LullabyPlayer
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository
import com.evnovio.babymonitor.repositories.wbrtc_data.WebRTCDataRepo
import com.evnovio.babymonitor.utils.BMTimer
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.getStringFromTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.webrtc.SurfaceViewRenderer
import javax.inject.Inject

/**
 * Implements the player's state and position callbacks and the controller's peer-connection
 * callback, so this one instance receives playback changes from LullabyPlayer and connection
 * changes from WebRTCController.
 */
class ParentConnectedViewModel @Inject constructor(
     private val journalInfoRepo: IJournalInfoRepo,
     lullabiesRepository: ILullabiesRepository,
) : ViewModel(), IPlayer.StateListener, IPlayer.OnSoundDurationListener, WebRTCController.OnConnectedStateListener {

     /**
      * Shared controller instance; every command helper below writes to its data channel, and
      * startViewModel binds it to a renderer and a room.
      */
     private var webRTCController: WebRTCController = WebRTCController.INSTANCE
     /**
      * Repository object whose data LiveData carries the messages received from the baby side.
      */
     private var webRTCRepository: WebRTCDataRepo = WebRTCDataRepo

     /**
      * One Gson instance serialises every outgoing WebRTCData to JSON before it is encoded as
      * UTF-8 bytes.
      */
     private val mGson = Gson()

     private val _isConnected = MutableLiveData<Boolean>()
     val isConnected: LiveData<Boolean> = _isConnected
     // The last connection state posted; _isConnected.value lags until the main thread applies it.
     private var postedConnected: Boolean? = null

     /**
      * Starts with no value; setVideoEnable reads null as false, so the first toggle turns video
      * on. The audio, recording and lullaby-visibility fields below follow the same rule.
      */
     private val _videoEnable = MutableLiveData<Boolean>()
     val videoEnable: LiveData<Boolean> = _videoEnable

     private val _audioEnable = MutableLiveData<Boolean>()
     val audioEnable: LiveData<Boolean> = _audioEnable

     /**
      * A StateFlow always holds a value, so talkToBaby can negate it without a null check, unlike
      * the LiveData toggles.
      */
     private val _isTalkingToBaby = MutableStateFlow<Boolean>(false)
     val isTalkingToBaby = _isTalkingToBaby.asStateFlow()

     private val _isRecording = MutableLiveData<Boolean>()
     val isRecording: LiveData<Boolean> = _isRecording

     private val _isLullabyVisible = MutableLiveData<Boolean>()
     val isLullabyVisible: LiveData<Boolean> = _isLullabyVisible

     /**
      * Filled by postValue from the timer callback, which lets BMTimer update it from a thread
      * other than the main one.
      */
     private val _detectionTime = MutableLiveData<String>()
     val detectionTime: LiveData<String> = _detectionTime

     /**
      * Taken from the repository; the observer registered in init reacts to each value it emits.
      */
     val webRTCData: LiveData<WebRTCData> = webRTCRepository.data
     //Baby Player
     private val player = LullabyPlayer.INSTANCE
     val lullabies: LiveData<List<Lullaby>> = lullabiesRepository.lullabies
     /**
      * A separate list supplied by the screen through setLullabiesList; previous and next
      * navigation index only this list, never lullabies.
      */
     private val lullabiesList: MutableLiveData<List<Lullaby>> = MutableLiveData<List<Lullaby>>()
     /**
      * Starts at PAUSE, so the first playLullaby call plays; later values come from onPlayback.
      */
     private val _playerState: MutableLiveData<IPlayer.PlaybackState> = MutableLiveData(IPlayer.PlaybackState.PAUSE)
     val playerState: LiveData<IPlayer.PlaybackState> = _playerState
     private val _soundDuration = MutableLiveData<Float>()
     val soundDuration: LiveData<Float> = _soundDuration
     private val _currentLullaby: MutableLiveData<Lullaby> = MutableLiveData<Lullaby>()
     val currentLullaby: LiveData<Lullaby> = _currentLullaby
     /**
      * Index into lullabiesList; navigation does nothing while it is null.
      */
     private val _currentLullabyPosition: MutableLiveData<Int> = MutableLiveData<Int>()
     val currentLullabyPosition: LiveData<Int> = _currentLullabyPosition
     private val _repeatMode: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
     val repeatMode: LiveData<Boolean> = _repeatMode

     //Journal&Detection
     val journalUpdates = journalInfoRepo.journalUpdates
     val detectionResult: StateFlow<DetectionResult> = journalInfoRepo.detectionResult
     val processedJournalInfo: StateFlow<List<JournalInfo>> = journalInfoRepo.processedJournalInfo


     /**
      * Nullable, so start, reset and release are skipped when it is absent; it is created once, in
      * init.
      */
     private var timer: BMTimer? = null

     // Set in init and removed by onCleared, so each message is saved once, by the live ViewModel.
     private var journalObserver: Observer<WebRTCData>? = null

     companion object {
          private const val TAG = "ParentConnectedViewModelTAG"
     }

     /**
      * Player listeners are registered first, then the forever observer on incoming data, then the
      * timer whose ticks become detection-time text.
      */
     init {
          player.setPlayerStateListener(this)
          player.setSoundDurationListener(this)
          // Only messages whose id equals the journal constant are acted on; any other id falls
          // through the when and is ignored.
          webRTCData.observeForever(Observer<WebRTCData> { data: WebRTCData ->
               when (data.id) {
                    Constants.RECEIVED_DATA_JOURNAL_INFO -> {
                         val journalInfo = data.journalInfo
                         journalInfoRepo.saveJournalInfo(journalInfo)
                    }
               }
          }.also { journalObserver = it })
          // Each tick value is turned into text by getStringFromTime and posted to _detectionTime.
          timer = BMTimer { value: Int ->
               val detectionTime = getStringFromTime(value)
               _detectionTime.postValue(detectionTime)
          }
     }

     /**
      * Flips visibility; a null value counts as false, so the first call sets it to true.
      */
     fun setLullabyVisibility() {
          val isVisible = (isLullabyVisible.value) ?: false
          _isLullabyVisible.value = !isVisible
     }

     fun setLullabiesList(lullabies: List<Lullaby>) {
          lullabiesList.value = lullabies
     }

     /**
      * Marks the lullaby active, sets the local player's volume to 0.0 and sends a set-lullaby
      * message carrying the whole Lullaby object to the baby side.
      */
     fun setCurrentLullaby(lullaby: Lullaby) {
          _currentLullaby.value = lullaby
          lullaby.active = true
          player.setVolume(0.0f)
          setLullabyForBaby(lullaby)
     }

     fun setCurrentLullabyPosition(position: Int) {
          _currentLullabyPosition.value = position
     }

     fun setRepeatMode() {
          val repeat = (repeatMode.value) ?: false
          _repeatMode.value = !repeat
     }

     fun setLastInfo(journalInfo: JournalInfo) {
          journalInfoRepo.setLastInfo(journalInfo)
     }

     /**
      * The renderer is bound on every call, but the room is joined only when the controller
      * reports no connection, so a call during a live session does not join again. The connected
      * listener is set after the join call.
      */
     fun startViewModel(fullscreenRenderer: SurfaceViewRenderer, roomID: String) {
          webRTCController.initRenderer(fullscreenRenderer)
          if (!isWebRtcConnected()) {
               webRTCController.joinToRoom(AppRTCUtils.roomAddress(roomID))
          }
          webRTCController.setConnectedListener(this)
     }

     private fun isWebRtcConnected(): Boolean {
          return webRTCController.isConnected()
     }

     /**
      * Reads the old value, stores and applies its negation, then tells the baby side: 1 when
      * video was off and is now turned on, 0 when it is turned off. Example: a null value reads as
      * false, so the first call enables video and sends 1.
      */
     fun setVideoEnable() {
          val isEnabled = (videoEnable.value) ?: false
          _videoEnable.value = !isEnabled
          webRTCController.setVideoEnable(!isEnabled)
          if (!isEnabled) {
               startOrStopVideoForBaby(1)
          } else {
               startOrStopVideoForBaby(0)
          }
     }

     /**
      * Same toggle as setVideoEnable, but only the baby side is told; the controller's own audio
      * enable is changed only by talkToBaby.
      */
     fun setAudioEnable() {
          val audioEnabled = (audioEnable.value) ?: false
          _audioEnable.value = !audioEnabled
          if (!audioEnabled) {
               startOrStopAudioForBaby(1)
          } else {
               startOrStopAudioForBaby(0)
          }
     }

     /**
      * The controller's audio enable follows the new StateFlow value; no data-channel message is
      * sent.
      */
     fun talkToBaby() {
          val state = !isTalkingToBaby.value
          _isTalkingToBaby.value = state
          webRTCController.setAudioEnable(state)
     }

     fun startRecording() {
          val recording = (isRecording.value) ?: false
          // Message 100 tells the baby to start (1) or pause (0) its detection.
          _isRecording.value = !recording
          // Sends 0 when recording was on, and 1 when it was off or unset, matching the new value
          // just stored.
          startRecordForBaby(if (recording) 0 else 1)
     }

     fun stopConnection() {
          // The connection is stopped first, then release stops the player and releases the timer.
          webRTCController.stopConnection()
          release()
     }

     fun startTimer() {
          // Does nothing if timer is null; init always assigns it, so normally this starts the
          // BMTimer.
          if (timer != null) {
               timer!!.start()
          }
     }


     fun resetTimer() {
          if (timer != null) {
               timer!!.reset()
          }
     }

     //Player
     fun playLullaby() {
          // Decides by the last state reported through onPlayback; if that state is neither PLAY
          // nor PAUSE, neither branch runs.
          if (playerState.value == IPlayer.PlaybackState.PLAY) {
               player.pause()
          } else if (playerState.value == IPlayer.PlaybackState.PAUSE) {
               // Local playback starts with the volume at 0.0.
               player.play()
               player.setVolume(0.0f)
          }
          // Sent whichever branch ran; the message carries only its id and action 0, not the new
          // state.
          playOrPauseLullabiesForBaby()
     }

     /**
      * Needs both lullabiesList and a position. It steps back one entry while the position is
      * above 0, and at position 0 it seeks the player to 0 instead. Example: position 2 selects
      * index 1; position 0 gives -1, which fails the check.
      */
     fun setPreviousLullaby() {
          if (lullabiesList.value != null) {
               if (currentLullabyPosition.value != null) {
                    val previousPosition: Int = currentLullabyPosition.value!! - 1
                    if (previousPosition >= 0) {
                         lullabiesList.value!![previousPosition].active = true
                         setCurrentLullabyPosition(previousPosition)
                         setCurrentLullaby(lullabiesList.value!![previousPosition])
                         setLullabyForBaby(lullabiesList.value!![previousPosition])
                    } else {
                         player.seekTo(0)
                    }
               }
          }
     }

     /**
      * Needs both lullabiesList and a position; otherwise nothing happens.
      */
     fun setNextLullaby() {
          if (lullabiesList.value != null) {
               if (currentLullabyPosition.value != null) {
                    val nextPosition: Int = currentLullabyPosition.value!! + 1
                    // Past the end, playback wraps to the first entry. For example, with 3
                    // lullabies and position 2, next is 3, which exceeds 2, so position 0 is
                    // chosen. An empty list has no entry to choose.
                    if (nextPosition <= lullabiesList.value!!.size - 1) {
                         lullabiesList.value!![nextPosition].active = true
                         setCurrentLullabyPosition(nextPosition)
                         setCurrentLullaby(lullabiesList.value!![nextPosition])
                         setLullabyForBaby(lullabiesList.value!![nextPosition])
                    } else if (lullabiesList.value!!.isNotEmpty()) {
                         lullabiesList.value!![0].active = true
                         setCurrentLullabyPosition(0)
                         setCurrentLullaby(lullabiesList.value!![0])
                         setLullabyForBaby(lullabiesList.value!![0])
                    }
               }
          }
     }

     //Release
     fun release() {
          player.stop()
          player.reset()
          player.setSoundDurationListener(null)
          player.setPlayerStateListener(null)
          if (timer != null) {
               timer!!.release()
          }
     }

     /**
      * Suspends until the repository insert returns, so callers need a coroutine.
      */
     suspend fun insertDetectionResult(detectionResult: DetectionResult) {
          journalInfoRepo.insertDetectionResult(detectionResult)
     }

     /**
      * Each sender below builds a WebRTCData from a message id and an action, serialises it with
      * Gson, encodes it as UTF-8 and sends the bytes on the data channel. The other constructor
      * slots stay null unless the message carries a payload.
      */
     private fun startOrStopAudioForBaby(action: Int) {
          val data = WebRTCData(Constants.RECEIVED_DATA_AUDIO_ENABLED, action, null,null,null, null)
          val message: String = mGson.toJson(data)
          val bytes = message.toByteArray(charset = Charsets.UTF_8)
          webRTCController.sendMessageToDataChannel(bytes)
     }

     private fun startOrStopVideoForBaby(action: Int) {
          val data = WebRTCData(Constants.RECEIVED_DATA_VIDEO_ENABLED, action, null,null,null,null)
          val message: String = mGson.toJson(data)
          val bytes = message.toByteArray(charset = Charsets.UTF_8)
          webRTCController.sendMessageToDataChannel(bytes)
     }

     private fun startRecordForBaby(action: Int) {
          val data = WebRTCData(Constants.RECEIVED_DATA_START_STOP_DETECT, action, null,null,null,null)
          val message: String = mGson.toJson(data)
          val bytes = message.toByteArray(charset = Charsets.UTF_8)
          webRTCController.sendMessageToDataChannel(bytes)
     }

     private fun setLullabyForBaby(lullaby: Lullaby) {
          // Action is 0; the lullaby goes in the third constructor slot.
          val data = WebRTCData(Constants.RECEIVED_DATA_SET_LULLABY, 0, lullaby, null,null,null)
          val message: String = mGson.toJson(data)
          val bytes = message.toByteArray(charset = Charsets.UTF_8)
          webRTCController.sendMessageToDataChannel(bytes)
     }

     private fun playOrPauseLullabiesForBaby() {
          val data = WebRTCData(Constants.RECEIVED_DATA_PLAY_PAUSE_LULLABY, 0, null,null,null,null)
          val message: String = mGson.toJson(data)
          val bytes = message.toByteArray(charset = Charsets.UTF_8)
          webRTCController.sendMessageToDataChannel(bytes)
     }

     /**
      * Public, unlike the other senders; the NightLight goes in the last constructor slot.
      */
     fun setNightLightForBaby(nightLight: NightLight) {
          val data = WebRTCData(Constants.RECEIVED_DATA_SET_NIGHT_LIGHT_2_0, 0, null,null, null,nightLight)
          val message: String = mGson.toJson(data)
          val bytes = message.toByteArray(charset = Charsets.UTF_8)
          webRTCController.sendMessageToDataChannel(bytes)
     }

     override fun onPlayback(state: IPlayer.PlaybackState?) {
          // Assigns with setValue, which LiveData allows only on the main thread.
          _playerState.value = state
     }

     override fun onCurrentPosition(currentPosition: Float) {
          // Uses postValue, so position updates can come from a thread other than the main one.
          _soundDuration.postValue(currentPosition)
     }


     override fun onCleared() {
          super.onCleared()
          // Removes the forever observer registered in init; without this, the repository's
          // LiveData would keep a reference to this ViewModel and go on saving journal entries.
          journalObserver?.let { webRTCData.removeObserver(it) }
     }

     override fun onPeersConnected(isConnected: Boolean) {
          // The value is posted only when it differs from the last one posted.
          if (postedConnected != isConnected){
               postedConnected = isConnected
               _isConnected.postValue(isConnected)
          }

     }
}
