/*
 * Runs the child side of the monitor, turning commands from the parent device into actions on ML
 * detection, the lullaby and mixer players and the WebRTC media, and sending journal entries back
 * over the data channel. init must be called first: it sets the child flag, registers this class
 * as listener on the ML, the two players and the WebRTC controller, and starts the command
 * observer and the journal collector. Player callbacks cache the last playback states, and the
 * commands use those states to choose between pause, play and stop. close removes the listeners
 * and the observer and clears the pending command.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evnovio.babymonitor.BabyMonitorController
import com.evnovio.babymonitor.data.lullabies.Lullaby
import com.evnovio.babymonitor.data.mixers.MixerSound
import com.evnovio.babymonitor.data.webrtc_data.WebRTCData
import com.evnovio.babymonitor.engine.apprtc.client.WebRTCController
import com.evnovio.babymonitor.engine.audio.IRecorder
import com.evnovio.babymonitor.engine.player.IPlayer
import com.evnovio.babymonitor.engine.player.LullabyPlayer
import com.evnovio.babymonitor.engine.player.MixerPlayer
import com.evnovio.babymonitor.engine.wifi.WiFiRegistrar
import com.evnovio.babymonitor.ml.MlBase
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository
import com.evnovio.babymonitor.repositories.wbrtc_data.WebRTCDataRepo
import com.evnovio.babymonitor.utils.Constants
import kotlinx.coroutines.launch
import javax.inject.Inject

class BabyConnectionViewModel @Inject constructor(
    private val journalInfoRepo: IJournalInfoRepo,
    private val lullabiesRepository: ILullabiesRepository,
    private val mlBase: MlBase
) : ViewModel(),
    MlBase.IMLBaseListener,
    IPlayer.StateListener,
    MixerPlayer.OnMixerListener,
    WebRTCController.OnConnectedStateListener
{
    companion object {
        private const val TAG = "BabyConnectionViewModel"
    }

    // Created in init and deinitialised in close; stays null until init runs.
    private var wiFiRegistrar: WiFiRegistrar? = null
    private val babyMonitorController: BabyMonitorController = BabyMonitorController
    internal var webRTCController: WebRTCController? = WebRTCController.INSTANCE
    private val webRTCDataRepo: WebRTCDataRepo = WebRTCDataRepo
    private var lullabyPlayer: LullabyPlayer = LullabyPlayer.INSTANCE
    // Only onPlayback updates this, so until the player reports PLAY or PAUSE a play/pause command
    // does nothing.
    private var lullabyPlayerState: IPlayer.PlaybackState = IPlayer.PlaybackState.IDLE

    private var mixerPlayer: MixerPlayer = MixerPlayer.INSTANCE
    // Only onMixerPlayerStateChanged updates this; same effect as the lullaby state for mixer
    // commands.
    private var mixerPlayerState: MixerPlayer.OnMixerListener.PlaybackState = MixerPlayer.OnMixerListener.PlaybackState.IDLE

    val webRTCData = webRTCDataRepo.data

    // Serialises outgoing journal messages to JSON.
    internal val gson = Gson()

    private val _isConnected = MutableLiveData<Boolean>()
    val isConnected: LiveData<Boolean> = _isConnected
    // The last connection state posted; _isConnected.value lags until the main thread applies it.
    private var postedConnected: Boolean? = null

    // Set by init and removed by close, so a closed ViewModel no longer runs commands.
    private var commandObserver: Observer<WebRTCData>? = null

    fun init() {
        babyMonitorController.isChild = true
        lullabiesRepository.lullabies


        mlBase.init(this)

        lullabyPlayer.setPlayerStateListener(this)
        mixerPlayer.setMixerListener(this)

        wiFiRegistrar = WiFiRegistrar().apply { init() }

        // The connected listener is registered before connecting to the signal server.
        webRTCController?.run {
            init()
            setConnectedListener(this@BabyConnectionViewModel)
            createFactory()
            connectToSignalServer()
        }

        // Commands received from the parent device; id 0 means nothing is pending
        webRTCData.observeForever(Observer<WebRTCData> { data ->
            when(data.id) {
                // onOrOff 1 starts detection; any other value pauses it.
                Constants.RECEIVED_DATA_START_STOP_DETECT -> if(data.onOrOff == 1) startDetection() else mlBase.pauseDetection()
                Constants.RECEIVED_DATA_SET_LULLABY -> setLullaby(data.lullaby)
                Constants.RECEIVED_DATA_PLAY_PAUSE_LULLABY -> playLullaby()
                Constants.RECEIVED_DATA_SET_MIXERS -> setMixers(data.mixerSounds)
                Constants.RECEIVED_DATA_PLAY_PAUSE_MIXERS -> playMixers()
                // Only 1 and 0 change audio; any other value is ignored. Video below follows the
                // same rule.
                Constants.RECEIVED_DATA_AUDIO_ENABLED -> if(data.onOrOff == 1) setAudioEnable(true) else if(data.onOrOff == 0) setAudioEnable(false)
                Constants.RECEIVED_DATA_VIDEO_ENABLED -> if(data.onOrOff == 1) setVideoEnable(true) else if(data.onOrOff == 0) setVideoEnable(false)
            }
            // A handled command is cleared from the repository so the same value is not acted on
            // again.
            if (data.id != Constants.RECEIVED_DATA_EMPTY) {
                clearWebRTCData()
            }
        }.also { commandObserver = it })

        // Collects until viewModelScope is cancelled; each non-empty emission sends only its last
        // entry, e.g. a list of three entries sends the third.
        viewModelScope.launch {
            journalInfoRepo.journalUpdates.collect { list ->
                if(list.isNotEmpty()) {
                    val journalInfo = list.last()
                    // Only the id and the journal entry carry data; the flag is 0 and the other
                    // fields are null.
                    val data = WebRTCData(Constants.RECEIVED_DATA_JOURNAL_INFO, 0, null, null, journalInfo, null)
                    val json = gson.toJson(data)
                    // Kotlin's toByteArray encodes as UTF-8.
                    val bytes = json.toByteArray()
                    webRTCController?.sendMessageToDataChannel(bytes)
                }
            }
        }
    }

    fun clearWebRTCData() {
        webRTCDataRepo.clear()
    }

    fun stopConnection() {
        webRTCController?.stopConnection()
    }

    fun setVideoEnable(isEnabled: Boolean) {
        webRTCController?.setVideoEnable(isEnabled)
    }

    fun setAudioEnable(isEnabled: Boolean) {
        webRTCController?.setAudioEnable(isEnabled)
    }

    // Stops a playing mixer so the two players do not sound together, then only marks the lullaby
    // active without starting playback.
    private fun setLullaby(lullaby: Lullaby) {
        if(mixerPlayerState == MixerPlayer.OnMixerListener.PlaybackState.PLAY) {
            mixerPlayer.stop()
        }
        lullaby.setActive(true)
    }

    // Toggles between PLAY and PAUSE; in IDLE or any other state the command has no effect.
    private fun playLullaby() {
        if(lullabyPlayerState == IPlayer.PlaybackState.PLAY) {
            lullabyPlayer.pause()
        } else if (lullabyPlayerState == IPlayer.PlaybackState.PAUSE) {
            lullabyPlayer.play()
        }
    }

    // Stops a playing lullaby, then stops the mixer before activating each sound; an empty list
    // leaves the mixer untouched.
    fun setMixers(list: List<MixerSound>) {
        if(lullabyPlayerState == IPlayer.PlaybackState.PLAY) {
            lullabyPlayer.stop()
        }
        list.forEach {
            mixerPlayer.stop()
            it.setActive(true)
        }
    }

    // Mirrors playLullaby for the mixer: PLAY pauses, PAUSE plays, other states do nothing.
    fun playMixers() {
        if(mixerPlayerState == MixerPlayer.OnMixerListener.PlaybackState.PLAY) {
            mixerPlayer.pause()
        } else if(mixerPlayerState == MixerPlayer.OnMixerListener.PlaybackState.PAUSE) {
            mixerPlayer.play()
        }
    }

    fun startDetection() {
        mlBase.startDetection()
    }

    override fun onPlayback(state: IPlayer.PlaybackState) {
        lullabyPlayerState = state
    }

    override fun onMixerPlayerStateChanged(state: MixerPlayer.OnMixerListener.PlaybackState) {
        mixerPlayerState = state
    }

    // Required by the mixer listener interface; the event is ignored.
    override fun onUpdateActiveSounds(soundList: MutableList<MixerSound>) {
    }

    override fun onRecorderStateChanged(state: IRecorder.State) {
    }

    override fun onPeersConnected(isConnected: Boolean) {
        // Posts only on change: reports of true, true, false post true once and then false.
        if(postedConnected != isConnected) {
            postedConnected = isConnected
            _isConnected.postValue(isConnected)
        }
    }

    override fun onAddTrack(isAdded: Boolean) {
    }

    // Undoes init; if init never ran, commandObserver is null and no observer is removed.
    fun close() {
        wiFiRegistrar?.deInit()
        webRTCController?.setWebControllerListener(null)
        webRTCController?.setConnectedListener(null)
        lullabyPlayer.stop()
        lullabyPlayer.reset()
        lullabyPlayer.setPlayerStateListener(null)
        mixerPlayer.setMixerListener(null)
        mlBase.release()
        commandObserver?.let { webRTCData.removeObserver(it) }
        webRTCDataRepo.clear()
    }
}
