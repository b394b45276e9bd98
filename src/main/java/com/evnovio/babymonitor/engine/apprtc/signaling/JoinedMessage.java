/*
 * Adds an isFull flag to a join message and keeps the parent's non-empty id check.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

public class JoinedMessage extends JoinMessage {
    public final boolean isFull;
    public JoinedMessage(boolean isChild, String id, boolean isFull) {
        super (isChild, id);
        this.isFull = isFull;
    }
}
