/*
 * Wraps AudioManager for a call. start saves the current mode and speakerphone flag, switches to
 * communication mode, picks an output from the devices it finds and reports that choice once. stop
 * puts the saved values back. Calls must come in pairs: start while running does nothing, and so
 * does stop before start. Earpiece and Bluetooth can be reported as available, but the output
 * chosen is always the wired headset or the speaker.
 */
package com.evnovio.babymonitor.engine.device_manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Puts audio in communication mode for a call and routes it to a wired headset when one is
 * plugged in, else to the speaker. stop() restores the earlier mode and speaker state.
 */
public class AppRTCAudioManager {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    /**
     * Guards against a second start overwriting the saved state, and against stop restoring values
     * that were never saved.
     */
    private boolean running;
    private int savedAudioMode;
    private boolean savedSpeakerphoneOn;

    private AppRTCAudioManager(Context context) {
        this.context = context;
        // getSystemService can return null; start checks for that before doing anything.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        if (running || audioManager == null) {
            return;
        }
        running = true;
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        Set<AudioDevice> available = availableDevices();
        // With a USB headset plugged in, the set holds WIRED_HEADSET, so the speaker is turned off
        // and audio goes to the headset; otherwise the speaker is turned on.
        AudioDevice selected = available.contains(AudioDevice.WIRED_HEADSET)
                ? AudioDevice.WIRED_HEADSET : AudioDevice.SPEAKER_PHONE;
        audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
        if (events != null) {
            // Listeners get a read-only view of the set.
            events.onAudioDeviceChanged(selected, Collections.unmodifiableSet(available));
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // No null check is needed here: running only becomes true after start has checked
        // audioManager.
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMode(savedAudioMode);
    }

    private Set<AudioDevice> availableDevices() {
        // Speaker is always listed, and because this is a set, several headsets or Bluetooth
        // devices count once.
        Set<AudioDevice> devices = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        // Earpiece is listed only on devices with the telephony feature, not from the device scan.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(AudioDevice.EARPIECE);
        }
        // Only outputs are scanned; headsets, headphones and USB headsets all count as
        // WIRED_HEADSET.
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (info.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    devices.add(AudioDevice.WIRED_HEADSET);
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    devices.add(AudioDevice.BLUETOOTH);
                    break;
                default:
                    break;
            }
        }
        return devices;
    }
}
