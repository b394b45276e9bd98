package com.evnovio.babymonitor.engine.player;

import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.preference.PreferenceManager;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.data.mixers.MixerSound;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enum singleton, so there is one mixer per process. The sound folder and preferences are read
 * from App's context when the enum is first used, so that context must exist by then.
 */
public enum MixerPlayer {
    INSTANCE;

    public interface OnMixerListener {
        void onUpdateActiveSounds(List<MixerSound> sounds);
        void onMixerPlayerStateChanged(PlaybackState state);
        void onAddTrack(Boolean trackAdded);
        enum PlaybackState {IDLE, PLAY, PAUSE, STOP}
    }

    private final String TAG = MixerPlayer.class.getSimpleName();
    private OnMixerListener mMixerListener;

    private final String SOUND_SOURCE = App.Companion.getContext().getFilesDir()+"/sounds/Sounds/";
    /**
     * Starts as PLAY before any track exists; only release() sets IDLE.
     */
    private OnMixerListener.PlaybackState mState = OnMixerListener.PlaybackState.PLAY;
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.Companion.getContext());
    // up to 5 tracks can be mixed, each one with its own player
    private final List<MixerSound> mActiveSounds;
    private final Map<MixerSound, MediaPlayer> mixerMap;
    // sounds whose player is still preparing
    private final Set<MixerSound> mPreparing = ConcurrentHashMap.newKeySet();

    MixerPlayer() {
        mActiveSounds = new ArrayList<>(5);
        mixerMap = new ConcurrentHashMap<>();
    }

    /**
     * @param listener  the listener that is notified about mixer changes
     */
    public void setMixerListener(OnMixerListener listener) {
        mMixerListener = listener;
    }

    /**
     * Set player source
     * Start and prepare
     * @param mixerSound    the mixer sound
     */
    public boolean addTrack(MixerSound mixerSound) {
        // A sound has one player: adding it again keeps the one it has.
        if (hasTrack(mixerSound)) return true;
        // The limit counts entries in mixerMap, and a player is put there only once it has
        // prepared.
        if (mixerMap.values().size() >= 5) {
            mMixerListener.onAddTrack(false);
            return false;
        }
        final MediaPlayer mediaPlayer = new MediaPlayer();
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        try {
            // The path is SOUND_SOURCE + sound name + ".mp3", e.g. "rain" gives
            // ".../sounds/Sounds/rain.mp3". If setDataSource throws, false is returned and nothing
            // is registered.
            mediaPlayer.setDataSource(SOUND_SOURCE+mixerSound.getSoundName()+".mp3");
        } catch (IOException ex) {
            mediaPlayer.release();
            return false;
        }
        mPreparing.add(mixerSound);
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.prepareAsync();

        // The track is registered, shown to the listener and started only after preparation.
        // play() starts every prepared player, not just this one, and then the sound's stored
        // volume is applied.
        mediaPlayer.setOnPreparedListener(mp -> {
            // removed or released while it prepared
            if (!mPreparing.remove(mixerSound)) {
                mediaPlayer.release();
                return;
            }
            mixerMap.put(mixerSound, mediaPlayer);
            mActiveSounds.add(mixerSound);
            mMixerListener.onUpdateActiveSounds(Collections.unmodifiableList(mActiveSounds));
            play();
            setVolume(mixerSound, mixerSound.getVolume());
        });

        return true;
    }

    /**
     * Remove track from mixer
     * @param mixerSound    the snd to remove
     */
    public void deletePlayer(MixerSound mixerSound) {
        mPreparing.remove(mixerSound);
        if (mixerMap.isEmpty()) return;
        // Lookup uses the MixerSound key's equals/hashCode. The listener is notified even when
        // nothing was removed.
        MediaPlayer oldPlayer = mixerMap.remove(mixerSound);
        if (oldPlayer != null) {
            oldPlayer.release();
            for (MixerSound next : mActiveSounds) {
                if (next.getSoundName().equals(mixerSound.getSoundName())) {
                    mActiveSounds.remove(mixerSound);
                    break;
                }
            }
        }
        mMixerListener.onUpdateActiveSounds(Collections.unmodifiableList(mActiveSounds));
    }

    /**
     * Play all of sounds that is available
     */
    public void play() {
        for (MediaPlayer player : mixerMap.values()) player.start();
        mState = OnMixerListener.PlaybackState.PLAY;
        mMixerListener.onMixerPlayerStateChanged(mState);
    }

    /**
     * Stop all sounds that are available
     */
    public void stop() {
        // A stopped MediaPlayer cannot start() again until it is prepared again, so each player is
        // paused and rewound instead and play() can resume it.
        for (MediaPlayer player : mixerMap.values()) {
            player.pause();
            player.seekTo(0);
        }
        mState = OnMixerListener.PlaybackState.STOP;
        mMixerListener.onMixerPlayerStateChanged(mState);
    }

    /**
     * Release all background services and variables
     */
    public void release() {
        // Released players cannot be reused, so tracks must be added again after this.
        for (MediaPlayer mediaPlayer : mixerMap.values()) {
            mediaPlayer.release();
        }
        for (MixerSound mixerSound: mixerMap.keySet()) {
            mixerSound.setActive(false);
        }
        mPreparing.clear();
        if (mixerMap != null) mixerMap.clear();
        if (mActiveSounds != null) mActiveSounds.clear();
        // The state becomes IDLE only when a listener is set.
        if (mMixerListener != null) {
            mMixerListener.onUpdateActiveSounds(Collections.unmodifiableList(mActiveSounds));
            mState = OnMixerListener.PlaybackState.IDLE;
            mMixerListener.onMixerPlayerStateChanged(mState);
        }
    }

    /**
     * Pause mixer player
     */
    public void pause() {
        for (MediaPlayer player : mixerMap.values()) player.pause();
        mState = OnMixerListener.PlaybackState.PAUSE;
        mMixerListener.onMixerPlayerStateChanged(mState);
    }

    /**
     * @param mixerSound    the sound to set volume to
     * @param volume    the sound level
     */
    public void setVolume(MixerSound mixerSound, float volume) {
        MediaPlayer player = mixerMap.get(mixerSound);
        if (player != null) {
            // The same level goes to both channels; MediaPlayer takes 0.0 to 1.0. The value is
            // kept on the sound only when it has a player.
            player.setVolume(volume, volume);
            mixerSound.setVolume(volume);
        }
    }

    /**
     * @return whether the sound has a player, prepared or preparing
     */
    public boolean hasTrack(MixerSound mixerSound) {
        return mixerMap.containsKey(mixerSound) || mPreparing.contains(mixerSound);
    }

    /**
     * @return current playable list of active
     */
    public List<MixerSound> getActiveSounds() {
        // Returns the live list, not the unmodifiable view given to the listener.
        return mActiveSounds;
    }
}
