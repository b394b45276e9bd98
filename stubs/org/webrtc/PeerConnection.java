// Stand-in for the WebRTC library (org.webrtc): media, camera, EGL and renderers do nothing; the peer connection carries the data channel over loopback TCP.
package org.webrtc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Each side listens on a loopback port named in its description and candidate; the side that
 * receives the answer connects to the answerer's port. Frames on the link: int length, byte kind,
 * payload. The connecting side first sends a hello frame carrying its data channel's label.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER }

    public enum IceGatheringState { GATHERING, COMPLETE }

    public enum IceConnectionState { CHECKING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum PeerConnectionState { CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onDataChannel(DataChannel dataChannel);

        void onConnectionChange(PeerConnectionState newState);
    }

    static final byte FRAME_HELLO = 0;
    static final byte FRAME_TEXT = 1;
    static final byte FRAME_BINARY = 2;

    private static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();
    private static final int CONNECT_ATTEMPTS = 50;
    private static final int MAX_FRAME = 16 * 1024 * 1024;

    private final Observer observer;
    private final long sessionId = new Random().nextLong() & Long.MAX_VALUE;
    private final Object lock = new Object();
    private final Object writeLock = new Object();

    private ServerSocket server;
    private Socket socket;
    private DataOutputStream out;
    private DataChannel dataChannel;
    private SessionDescription remoteDescription;
    private InetSocketAddress remoteEndpoint;
    private boolean connecting;
    private boolean closed;
    private boolean down;

    /**
     * Built from its observer alone, so no ICE server is ever contacted, unlike WebRTC, which
     * gathers candidates through the STUN and TURN servers of its configuration.
     */
    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        synchronized (lock) {
            // Holds one channel per connection: a later call replaces the earlier one and init is
            // ignored, while WebRTC carries any number of channels with their own options.
            dataChannel = new DataChannel(this, label, DataChannel.State.CONNECTING);
            return dataChannel;
        }
    }

    /** Media is not carried. */
    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        createDescription(sdpObserver, SessionDescription.Type.OFFER);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        synchronized (lock) {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("No remote offer to answer");
                return;
            }
        }
        createDescription(sdpObserver, SessionDescription.Type.ANSWER);
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        synchronized (lock) {
            if (closed) {
                sdpObserver.onSetFailure("Peer connection is closed");
                return;
            }
        }
        InetSocketAddress local = endpointOf(sdp.description);
        // Success and the single host candidate are reported synchronously on the caller's thread
        // before this method returns; WebRTC reports them later on its own signaling thread.
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        if (local != null) {
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 tcp 2122260223 "
                    + local.getHostString() + " " + local.getPort() + " typ host tcptype passive"));
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        boolean connect;
        synchronized (lock) {
            if (closed) {
                sdpObserver.onSetFailure("Peer connection is closed");
                return;
            }
            remoteDescription = sdp;
            InetSocketAddress endpoint = endpointOf(sdp.description);
            if (endpoint != null) {
                remoteEndpoint = endpoint;
            }
            connect = shouldConnectLocked();
        }
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        if (connect) {
            startConnecting();
        }
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        boolean connect;
        synchronized (lock) {
            if (closed) {
                return false;
            }
            // Candidates are accepted even before a remote description and only the first TCP one
            // is kept; WebRTC refuses candidates until setRemoteDescription has run.
            InetSocketAddress endpoint = endpointOfCandidate(candidate.sdp);
            if (endpoint != null && remoteEndpoint == null) {
                remoteEndpoint = endpoint;
            }
            connect = shouldConnectLocked();
        }
        if (connect) {
            startConnecting();
        }
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        synchronized (lock) {
            // Nothing is removed here; the result only tells whether the connection is still open,
            // whereas WebRTC drops the candidates from its checks.
            return !closed;
        }
    }

    public void dispose() {
        DataChannel channel;
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            closeQuietly(server);
            closeQuietly(socket);
            server = null;
            channel = dataChannel;
        }
        if (channel != null) {
            channel.setState(DataChannel.State.CLOSED);
        }
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    boolean sendFrame(byte kind, byte[] payload) {
        synchronized (writeLock) {
            if (out == null) {
                return false;
            }
            try {
                out.writeInt(payload.length + 1);
                out.writeByte(kind);
                out.write(payload);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    private void createDescription(SdpObserver sdpObserver, SessionDescription.Type type) {
        int port;
        try {
            port = listen();
        } catch (IOException e) {
            sdpObserver.onCreateFailure(e.toString());
            return;
        }
        // The description names only a loopback TCP port, without ICE credentials, DTLS
        // fingerprint or SCTP section, so a real WebRTC endpoint cannot use it.
        String sdp = "v=0\r\n"
                + "o=- " + sessionId + " 2 IN IP4 " + LOOPBACK + "\r\n"
                + "s=-\r\n"
                + "t=0 0\r\n"
                + "m=application " + port + " TCP webrtc-datachannel\r\n"
                + "c=IN IP4 " + LOOPBACK + "\r\n"
                + "a=mid:0\r\n";
        sdpObserver.onCreateSuccess(new SessionDescription(type, sdp));
    }

    private int listen() throws IOException {
        synchronized (lock) {
            if (closed) {
                throw new IOException("Peer connection is closed");
            }
            if (server == null) {
                final ServerSocket listening = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                server = listening;
                startThread("PeerConnection-accept", () -> {
                    try {
                        run(listening.accept(), false);
                    } catch (IOException e) {
                        // Closed before a peer connected.
                    }
                });
            }
            return server.getLocalPort();
        }
    }

    private boolean shouldConnectLocked() {
        if (closed || connecting || socket != null || remoteEndpoint == null || remoteDescription == null
                || remoteDescription.type != SessionDescription.Type.ANSWER) {
            return false;
        }
        connecting = true;
        return true;
    }

    private void startConnecting() {
        final InetSocketAddress endpoint;
        synchronized (lock) {
            endpoint = remoteEndpoint;
        }
        startThread("PeerConnection-connect", () -> {
            // Up to 50 tries, each with a 1 s connect timeout and a 100 ms pause after a failure,
            // before FAILED is reported; WebRTC runs ICE connectivity checks over candidate pairs
            // instead.
            for (int attempt = 0; attempt < CONNECT_ATTEMPTS; attempt++) {
                synchronized (lock) {
                    if (closed) {
                        return;
                    }
                }
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(endpoint.getHostString(), endpoint.getPort()), 1000);
                } catch (IOException e) {
                    closeQuietly(s);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                        return;
                    }
                    continue;
                }
                run(s, true);
                return;
            }
            synchronized (lock) {
                if (closed) {
                    return;
                }
            }
            observer.onIceConnectionChange(IceConnectionState.FAILED);
            observer.onConnectionChange(PeerConnectionState.FAILED);
        });
    }

    private void run(Socket s, boolean connector) {
        DataChannel channel;
        synchronized (lock) {
            if (closed || socket != null) {
                closeQuietly(s);
                return;
            }
            socket = s;
            closeQuietly(server);
            server = null;
            channel = dataChannel;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        try {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            synchronized (writeLock) {
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            }
            if (connector) {
                byte[] label = channel == null ? new byte[0] : channel.label.getBytes(StandardCharsets.UTF_8);
                if (!sendFrame(FRAME_HELLO, label)) {
                    throw new IOException("Hello not sent");
                }
                if (channel != null) {
                    channel.setState(DataChannel.State.OPEN);
                }
            } else {
                byte[] hello = readFrame(in);
                if (hello[0] != FRAME_HELLO) {
                    throw new IOException("Expected a hello frame");
                }
                // Only the connecting side's channel crosses the link: the accepting side gets a
                // new channel named by the hello, whereas WebRTC opens channels created on either
                // side.
                if (hello.length > 1) {
                    channel = new DataChannel(this, new String(hello, 1, hello.length - 1,
                            StandardCharsets.UTF_8), DataChannel.State.OPEN);
                    synchronized (lock) {
                        dataChannel = channel;
                    }
                    observer.onDataChannel(channel);
                }
            }
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
            while (true) {
                byte[] frame = readFrame(in);
                if (channel != null && (frame[0] == FRAME_TEXT || frame[0] == FRAME_BINARY)) {
                    channel.deliver(new DataChannel.Buffer(
                            ByteBuffer.wrap(Arrays.copyOfRange(frame, 1, frame.length)),
                            frame[0] == FRAME_BINARY));
                }
            }
        } catch (IOException e) {
            linkLost(channel);
        }
    }

    private void linkLost(DataChannel channel) {
        synchronized (lock) {
            if (closed || down) {
                return;
            }
            // down is never cleared, so a lost link is not rebuilt and FAILED never follows; in
            // WebRTC, DISCONNECTED can return to CONNECTED or end in FAILED.
            down = true;
            closeQuietly(socket);
        }
        if (channel != null) {
            channel.setState(DataChannel.State.CLOSED);
        }
        observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
        observer.onConnectionChange(PeerConnectionState.DISCONNECTED);
    }

    /** Returns the frame's kind byte followed by its payload. */
    private static byte[] readFrame(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 1 || length > MAX_FRAME) {
            throw new IOException("Bad frame length " + length);
        }
        byte[] frame = new byte[length];
        in.readFully(frame);
        return frame;
    }

    private static InetSocketAddress endpointOf(String sdp) {
        String host = null;
        int port = -1;
        for (String line : sdp.split("\r?\n")) {
            try {
                if (line.startsWith("m=application ")) {
                    port = Integer.parseInt(line.split(" ")[1]);
                } else if (line.startsWith("c=IN IP4 ")) {
                    host = line.substring("c=IN IP4 ".length()).trim();
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return host == null || port <= 0 ? null : InetSocketAddress.createUnresolved(host, port);
    }

    private static InetSocketAddress endpointOfCandidate(String candidate) {
        String[] parts = candidate.split(" ");
        if (parts.length < 6 || !parts[2].equalsIgnoreCase("tcp")) {
            return null;
        }
        try {
            return InetSocketAddress.createUnresolved(parts[4], Integer.parseInt(parts[5]));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static void startThread(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Already closed.
        }
    }
}
