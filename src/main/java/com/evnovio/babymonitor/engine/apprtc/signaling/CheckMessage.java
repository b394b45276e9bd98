/*
 * Carries an array of room ids to check; the array is kept as passed in, and toString prints each
 * element.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

import java.util.Arrays;

public class CheckMessage {
    public final String[] roomIds;
    public CheckMessage(String[] checkIds){
        this.roomIds = checkIds;
    }

    @Override
    public String toString() {
        return "CheckMessage{" +
                "roomIds=" + Arrays.toString(roomIds) +
                '}';
    }
}
