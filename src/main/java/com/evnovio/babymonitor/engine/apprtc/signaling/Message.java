/*
 * Generic envelope holding a Type tag and a payload of type T, both final and set once in the
 * constructor.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

public class Message<T> {
    public enum Type {
        IceCandidate, SessionDescription, IceRemove, Command, Join, Check, Joined, Checked
    }

    public final Type type;
    public final T payload;

    public Message(Type type, T payload){
        this.type = type;
        this.payload = payload;
    }
}
