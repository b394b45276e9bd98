// Stand-in for the WebRTC library (org.webrtc): media, camera, EGL and renderers do nothing; the peer connection carries the data channel over loopback TCP.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        /**
         * Only ordered exists here and nothing reads it; the TCP link always keeps order, whereas
         * in WebRTC ordered false allows out-of-order delivery.
         */
        public boolean ordered = true;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING, OPEN, CLOSED
    }

    private final PeerConnection owner;
    final String label;
    private volatile State state;
    private volatile Observer observer;

    DataChannel(PeerConnection owner, String label, State state) {
        this.owner = owner;
        this.label = label;
        this.state = state;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public State state() {
        return state;
    }

    /** Returns false when the channel is not open or the link failed. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return owner.sendFrame(buffer.binary ? PeerConnection.FRAME_BINARY : PeerConnection.FRAME_TEXT, bytes);
    }

    public void dispose() {
        observer = null;
        state = State.CLOSED;
    }

    void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Observer o = observer;
        if (o != null) {
            o.onStateChange();
        }
    }

    void deliver(Buffer buffer) {
        Observer o = observer;
        if (o != null) {
            o.onMessage(buffer);
        }
    }
}
