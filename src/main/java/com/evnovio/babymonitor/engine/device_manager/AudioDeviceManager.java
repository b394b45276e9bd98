/*
 * Tracks the device's audio inputs and outputs, the user's chosen input and output, and which
 * external headsets or Bluetooth A2DP devices are connected, and pushes each change to registered
 * listeners. A device callback on the main looper keeps two id-keyed maps in step with the system,
 * then checks the saved selections against them. If a saved device is gone, it falls back to the
 * built-in mic or speaker. A broadcast receiver keeps a bit mask of plugged headsets and A2DP
 * devices. Every add-listener method first calls the new listener with the current value.
 */
package com.evnovio.babymonitor.engine.device_manager;

import android.bluetooth.BluetoothA2dp;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.engine.utils.UpdateListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Single instance whose constructor runs on first use of INSTANCE and reads App.INSTANCE, so the
 * application object must already exist by then.
 */
public enum AudioDeviceManager {
    INSTANCE;

    /**
     * Preference keys under which the chosen input and output device ids are saved.
     */
    private final static String SP_INPUT = "AudioDeviceManager_SP_INPUT";
    private final static String SP_OUTPUT = "AudioDeviceManager_SP_OUTPUT";
    /**
     * Default id read when no selection has been saved; NONE shares the value 0 and means "no
     * external device" in the connection masks.
     */
    public static final int AUTO_SELECT_TYPE = 0;
    public static final int NONE = AUTO_SELECT_TYPE;
    /**
     * Returned by deviceIdWithType when no device has the asked type; it is saved like any id, and
     * looking it up gives null.
     */
    public static final int NONE_ID = -1;
    /**
     * HEADPHONE, HEADSET and A2DP are separate bits, combined with | in the masks; a mic headset
     * plus A2DP gives 2 | 4 = 6.
     */
    public static final int HEADPHONE = 1;
    public static final int HEADSET = 2;
    public static final int A2DP = 4;

    private final AudioManager mAudioManager;
    private final SharedPreferences mPreferences;

    /**
     * TreeMaps keyed by device id, so iteration runs in ascending id order and deviceIdWithType
     * returns the lowest id of a type.
     */
    private final SortedMap<Integer, AudioDeviceEntry> mInputs = new TreeMap<>();
    private final SortedMap<Integer, AudioDeviceEntry> mOutputs = new TreeMap<>();
    private final Set<UpdateListenerType> mInputsListeners = new HashSet<>();
    private final Set<UpdateListenerType> mOutputsListeners = new HashSet<>();

    private final Set<UpdateListener<AudioDeviceEntry>> mSelectedInputListeners = new HashSet<>();
    /**
     * Null when the saved id and the fallback both match no cached input; the same holds for
     * mSelectedOutput.
     */
    private AudioDeviceEntry mSelectedInput;

    private final Set<UpdateListener<AudioDeviceEntry>> mSelectedOutputListeners = new HashSet<>();
    private AudioDeviceEntry mSelectedOutput;

    private final Set<UpdateListener<Integer>> mExternalDeviceConnectionListeners = new HashSet<>();


    private final Handler mHandler;
    /**
     * Only devices of these types are cached; updates for any other type are skipped.
     */
    private final Set<Integer> mValidDeviceTypes;

    /**
     * Last value sent to connection listeners: the bit of the device just connected, or the mask
     * that remains after a disconnect.
     */
    private int mCurrentExternalConnected = 0;
    /**
     * Mask of every external device currently believed connected.
     */
    private int mAllExternalDevices;

    AudioDeviceManager() {
        final Context app = App.INSTANCE;

        // A main-looper handler, so the device callbacks below run on the main thread, as the
        // broadcast receiver does by default.
        mHandler = new Handler(Looper.getMainLooper());
        mValidDeviceTypes = createValidDeviceTypes();

        mAudioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(app);

        // The AdiCallback constructor already scans all devices and picks selections, so both maps
        // are filled before this call returns.
        mAudioManager.registerAudioDeviceCallback(new AdiCallback(), mHandler);

        // Only the combined mask is seeded here; mCurrentExternalConnected stays NONE until a
        // broadcast arrives.
        if (mAudioManager.isBluetoothA2dpOn()) {
            mAllExternalDevices |= A2DP;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        app.registerReceiver(new ConnectedDevicesReceiver(), filter);
    }

    public int getCurrentExternalConnected() {
        return mCurrentExternalConnected;
    }

    public boolean isExternalAudioDeviceConnected() {
        // True when the last reported value is non-zero, i.e. at least one external bit was set.
        return mCurrentExternalConnected != NONE;
    }

    public Map<Integer, AudioDeviceEntry> getInputs() {
        // Read-only views over the live maps, so callers see later additions and removals without
        // fetching again.
        return Collections.unmodifiableMap(mInputs);
    }

    public Map<Integer, AudioDeviceEntry> getOutputs() {
        return Collections.unmodifiableMap(mOutputs);
    }

    public AudioDeviceEntry getSelectedInput() {
        return mSelectedInput;
    }

    public AudioDeviceEntry getSelectedOutput() {
        return mSelectedOutput;
    }

    /**
     * An id with no cached input gives a null selection, but the id is still saved and listeners
     * are told null; updateSelectedDevices also calls this for its fallback.
     */
    public void setSelectedInput(int id) {
        mSelectedInput = mInputs.get(id);
        mPreferences.edit().putInt(SP_INPUT, id).apply();
        notifySelectedDeviceListeners(mSelectedInputListeners, mSelectedInput);
    }

    public void setSelectedOutput(int id) {
        mSelectedOutput = mOutputs.get(id);
        mPreferences.edit().putInt(SP_OUTPUT, id).apply();
        notifySelectedDeviceListeners(mSelectedOutputListeners, mSelectedOutput);
    }

    /**
     * The new listener receives the current map at once, so it need not wait for the next device
     * change.
     */
    public void addInputsListener(UpdateListenerType inputsListener) {
        mInputsListeners.add(inputsListener);
        inputsListener.updated(mInputs);
    }

    public void removeInputsListener(UpdateListenerType inputsListener) {
        mInputsListeners.remove(inputsListener);
    }

    public void addOutputsListener(UpdateListenerType outputListener) {
        mOutputsListeners.add(outputListener);
        outputListener.updated(mOutputs);
    }

    public void removeOutputsListener(UpdateListenerType outputListener) {
        mOutputsListeners.remove(outputListener);
    }

    public void addSelectedInputListener(UpdateListener<AudioDeviceEntry> inputsListener) {
        mSelectedInputListeners.add(inputsListener);
        inputsListener.updated(mSelectedInput);
    }

    public void removeSelectedInputListener(UpdateListener<AudioDeviceEntry> inputsListener) {
        mSelectedInputListeners.remove(inputsListener);
    }

    public void addSelectedOutputListener(UpdateListener<AudioDeviceEntry> outputListener) {
        mSelectedOutputListeners.add(outputListener);
        outputListener.updated(mSelectedOutput);
    }

    public void removeSelectedOutputListener(UpdateListener<AudioDeviceEntry> outputListener) {
        mSelectedOutputListeners.remove(outputListener);
    }

    public void addExternalDeviceConnectionListener(UpdateListener<Integer> connectedListener) {
        mExternalDeviceConnectionListeners.add(connectedListener);
        connectedListener.updated(mCurrentExternalConnected);
    }

    public void removeExternalDeviceConnectionListener(UpdateListener<Integer> connectedListener) {
        mExternalDeviceConnectionListeners.remove(connectedListener);
    }

    /**
     * Switches the whole system's audio mode to in-communication through AudioManager.
     */
    public void setCommunicationMode() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    private Set<Integer> createValidDeviceTypes() {
        Set<Integer> set = new HashSet<>();
        set.add(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        set.add(AudioDeviceInfo.TYPE_WIRED_HEADSET);
        set.add(AudioDeviceInfo.TYPE_USB_HEADSET);
        set.add(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        set.add(AudioDeviceInfo.TYPE_USB_DEVICE);
        set.add(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        set.add(AudioDeviceInfo.TYPE_BUILTIN_MIC);
        set.add(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
        return Collections.unmodifiableSet(set);
    }

    private void notifySelectedDeviceListeners(
            Set<UpdateListener<AudioDeviceEntry>> listeners,
            AudioDeviceEntry audioDeviceEntry
    ) {
        for (UpdateListener<AudioDeviceEntry> listener : listeners) {
            listener.updated(audioDeviceEntry);
        }
    }

    /**
     * Each event follows the same order: update the caches, then check the selections, then
     * notify. Selection listeners are therefore told only after the maps are current.
     */
    private class AdiCallback extends AudioDeviceCallback {

        public AdiCallback() {
            // GET_DEVICES_ALL lists inputs and outputs together; cacheDevices sorts them into the
            // two maps.
            cacheDevices(mAudioManager.getDevices(
                       AudioManager.GET_DEVICES_ALL));
            updateSelectedDevices();
            notifyAllListeners();
        }

        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            cacheDevices(addedDevices);
            updateSelectedDevices();
            notifyAllListeners();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            removeFromCached(removedDevices);
            updateSelectedDevices();
            notifyAllListeners();
        }

        private void notifyAllListeners() {
            notifyListeners(mInputsListeners, mInputs);
            notifyListeners(mOutputsListeners, mOutputs);
        }

        private void updateSelectedDevices() {
            // Saved ids, or 0 when nothing has been saved yet.
            final int inputId = mPreferences.getInt(SP_INPUT, AUTO_SELECT_TYPE);
            final int outputId = mPreferences.getInt(SP_OUTPUT, AUTO_SELECT_TYPE);

            mSelectedInput = mInputs.get(inputId);
            // Example: saved input id 7 was removed, so get gives null and the check fails. The
            // built-in mic's id is chosen and saved over 7, so the old choice is not restored if
            // that device returns. When the saved device is still present, no selection listener
            // is notified here.
            if(!checkSelected(mSelectedInput, mInputs)) {
                int deviceId = deviceIdWithType(mInputs, AudioDeviceInfo.TYPE_BUILTIN_MIC);
                setSelectedInput(deviceId);
            }
            mSelectedOutput = mOutputs.get(outputId);
            if(!checkSelected(mSelectedOutput, mOutputs)) {
                int deviceId = deviceIdWithType(mOutputs, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                setSelectedOutput(deviceId);
            }
        }

        private int deviceIdWithType(Map<Integer, AudioDeviceEntry> devices, int type) {
            // The loop returns the first id in ascending order whose AudioDeviceInfo type matches.
            if (devices == null) return NONE_ID;
            for (AudioDeviceEntry entry : devices.values()) {
                AudioDeviceInfo adi = entry.getInfo();
                int typeId = adi.getType();
                if (type == typeId) {
                    return adi.getId();
                }
            }
            return NONE_ID;
        }

        private void removeFromCached(AudioDeviceInfo[] removedDevices) {
            for (AudioDeviceInfo adi : removedDevices) {
                // A source is treated as an input and a sink as an output, so each device is
                // removed from one map only; removing an absent id changes nothing.
                if (adi.isSource()) {
                    mInputs.remove(adi.getId());
                } else if (adi.isSink()) {
                    mOutputs.remove(adi.getId());
                }
            }
        }

        private void cacheDevices(AudioDeviceInfo[] audioDevices) {
            for (AudioDeviceInfo adi : audioDevices) {
                // An id seen again replaces its entry with a new AudioDeviceEntry built from the
                // latest info.
                if (mValidDeviceTypes.contains(adi.getType())) {
                    if (adi.isSource()) {
                        mInputs.put(adi.getId(), new AudioDeviceEntry(adi));
                    } else if (adi.isSink()) {
                        mOutputs.put(adi.getId(), new AudioDeviceEntry(adi));
                    }
                }
            }
        }

        /**
         * True when some entry shares the selected entry's id; null means no valid selection.
         */
        private boolean checkSelected(AudioDeviceEntry selected, Map<Integer, AudioDeviceEntry> entries) {
            if (selected == null) return false;
            for (AudioDeviceEntry entry : entries.values()) {
                if (selected.id == entry.id) {
                    return true;
                }
            }
            return false;
        }

        private void notifyListeners(
                Set<UpdateListenerType> listeners,
                Map<Integer, AudioDeviceEntry> devices
        ) {
            for (UpdateListenerType listener : listeners) {
                // Each listener gets a read-only view over the live map.
                listener.updated(Collections.unmodifiableMap(devices));
            }
        }
    }

    private class ConnectedDevicesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // Standard headset-plug extras: state 0 is unplugged and 1 is plugged; microphone
                // is 1 when the plug has a mic. A missing state gives -1, which matches no case
                // and is ignored.
                int state = intent.getIntExtra("state", -1);
                int microphone = intent.getIntExtra("microphone", -1);
                switch (state) {
                    case 0:
                        // Unplugging clears both wired bits, because the intent does not say which
                        // kind was removed; listeners then receive what remains, such as 4 if A2DP
                        // is still on.
                        mAllExternalDevices &= ~HEADSET;
                        mAllExternalDevices &= ~HEADPHONE;
                        setExternalDevicesConnected(mAllExternalDevices);
                        break;
                    case 1:
                        // Example: A2DP is on (mask 4) and a mic headset is plugged in. The mask
                        // becomes 6, but listeners receive only 2, the device just added.
                        final int wiredDevice = microphone == 1 ? HEADSET : HEADPHONE;
                        mAllExternalDevices |= wiredDevice;
                        setExternalDevicesConnected(wiredDevice);
                        break;
                }
            } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                switch (state) {
                    // Intermediate states such as connecting or disconnecting fall through the
                    // switch and change nothing.
                    case BluetoothA2dp.STATE_CONNECTED:
                        mAllExternalDevices |= A2DP;
                        setExternalDevicesConnected(A2DP);
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTED:
                        mAllExternalDevices &= ~A2DP;
                        setExternalDevicesConnected(mAllExternalDevices);
                        break;
                }
            }
        }

        /**
         * Stores the value, then calls every connection listener with it.
         */
        private void setExternalDevicesConnected(int devices) {
            mCurrentExternalConnected = devices;
            for (UpdateListener<Integer> listener : mExternalDeviceConnectionListeners) {
                listener.updated(mCurrentExternalConnected);
            }
        }
    }

    /**
     * Short name for a listener that receives a whole id-to-entry device map.
     */
    public interface UpdateListenerType extends UpdateListener<Map<Integer, AudioDeviceEntry>> {
    }
}
