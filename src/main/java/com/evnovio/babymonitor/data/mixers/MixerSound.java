package com.evnovio.babymonitor.data.mixers;

import com.evnovio.babymonitor.engine.player.MixerPlayer;

/**
 * A mixer sample <filesDir>/sounds/Sounds/<soundName>.mp3. Equality is by soundName only, since
 * MixerPlayer keys its players by this object while active and volume change. Marking it active
 * adds it to MixerPlayer, inactive removes it: the mixer grid, a saved mix being opened and the
 * baby's side only toggle active, so this is where a sound reaches the player. A sound is active
 * while the player has it, whichever copy (grid, saved mix, message) added it.
 */
public class MixerSound {

    private final String soundName;
    private final int pictureID;
    private float volume = 1f;

    public MixerSound(String soundName, int pictureID) {
        this.soundName = soundName;
        this.pictureID = pictureID;
    }

    public String getSoundName() {
        return soundName;
    }

    public int getPictureID() {
        return pictureID;
    }

    public boolean isActive() {
        return MixerPlayer.INSTANCE.hasTrack(this);
    }

    public void setActive(boolean active) {
        if (active) MixerPlayer.INSTANCE.addTrack(this);
        else MixerPlayer.INSTANCE.deletePlayer(this);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MixerSound && soundName.equals(((MixerSound) o).soundName);
    }

    @Override
    public int hashCode() {
        return soundName.hashCode();
    }
}
