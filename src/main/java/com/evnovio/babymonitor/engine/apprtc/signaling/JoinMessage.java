/*
 * Request to join a room, naming the room id and whether the sender is the child side.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

public class JoinMessage implements IMessage {
    public final String roomId;
    public final boolean isChild;

    public JoinMessage(boolean isChild, String id) {
        // An empty id throws IllegalArgumentException; a null id throws NullPointerException here
        // from isEmpty.
        if(id.isEmpty())
            throw new IllegalArgumentException();

        this.isChild = isChild;
        this.roomId = id;
    }

    @Override
    public String toString() {
        return "JoinMessage{" +
                "roomId='" + roomId + '\'' +
                ", isChild=" + isChild +
                '}';
    }
}
