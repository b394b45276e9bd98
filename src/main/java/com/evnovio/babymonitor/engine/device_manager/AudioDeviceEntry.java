/*
 * Wraps an Android AudioDeviceInfo for display, keeping its id and a label built from product
 * name, type text and id. Entries are equal by id alone.
 */
package com.evnovio.babymonitor.engine.device_manager;

import android.media.AudioDeviceInfo;

public class AudioDeviceEntry {

    private final AudioDeviceInfo mInfo;
    public final int id;
    public final String name;

    public AudioDeviceEntry(AudioDeviceInfo audioDeviceInfo){
        mInfo = audioDeviceInfo;
        this.id = audioDeviceInfo.getId();
        // With product name P, type text T and id 7 the label reads "P T (7)".
        this.name = audioDeviceInfo.getProductName()+ " " + AudioDeviceInfoConverter.typeToString(audioDeviceInfo.getType()) + " ("+audioDeviceInfo.getId()+")";
    }

    public AudioDeviceInfo getInfo(){
        return mInfo;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means a subclass instance never equals a base instance, even with the
        // same id.
        if (obj == null || getClass() != obj.getClass()) return false;
        AudioDeviceEntry that = (AudioDeviceEntry) obj;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // From the id alone, as equals compares only ids.
        return id;
    }
}
