package com.evnovio.babymonitor.data.lullabies;

import com.evnovio.babymonitor.engine.player.LullabyPlayer;

/**
 * A lullaby file <filesDir>/lullabies/<soundPath>.mp3. Java so that Kotlin callers can use
 * isActive, active and setActive() alike. Marking it active loads it into LullabyPlayer, which
 * plays it once prepared: every place that chooses a lullaby (list, player, next/previous, the
 * parent's and the baby's side) only marks it active, so this is where it reaches the player.
 */
public class Lullaby {

    private final String soundPath;
    private final String soundName;
    private final int pictureId;
    private boolean active;

    public Lullaby(String soundPath, String soundName, int pictureId) {
        this.soundPath = soundPath;
        this.soundName = soundName;
        this.pictureId = pictureId;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getSoundName() {
        return soundName;
    }

    public int getPictureId() {
        return pictureId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) LullabyPlayer.INSTANCE.addTrack(this);
    }
}
