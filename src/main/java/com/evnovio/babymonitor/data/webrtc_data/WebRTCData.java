package com.evnovio.babymonitor.data.webrtc_data;

import com.evnovio.babymonitor.data.journalinfo.JournalInfo;
import com.evnovio.babymonitor.data.lullabies.Lullaby;
import com.evnovio.babymonitor.data.mixers.MixerSound;
import com.evnovio.babymonitor.data.nightlight.NightLight;

import java.util.List;

/**
 * One message on the data channel, sent as JSON. id is the command code; onOrOff is 1 for on and
 * 0 for off; the other fields carry the command's data and may be null.
 */
public class WebRTCData {
    private int id;
    private int onOrOff;
    private Lullaby lullaby;
    private List<MixerSound> mixerSounds;
    private JournalInfo journalInfo;
    private NightLight nightLight;

    public WebRTCData() {
    }

    public WebRTCData(int id, int onOrOff, Lullaby lullaby, List<MixerSound> mixerSounds,
                      JournalInfo journalInfo, NightLight nightLight) {
        this.id = id;
        this.onOrOff = onOrOff;
        this.lullaby = lullaby;
        this.mixerSounds = mixerSounds;
        this.journalInfo = journalInfo;
        this.nightLight = nightLight;
    }

    public int getId() {
        return id;
    }

    public int getOnOrOff() {
        return onOrOff;
    }

    public Lullaby getLullaby() {
        return lullaby;
    }

    public List<MixerSound> getMixerSounds() {
        return mixerSounds;
    }

    public JournalInfo getJournalInfo() {
        return journalInfo;
    }

    public NightLight getNightLight() {
        return nightLight;
    }
}
