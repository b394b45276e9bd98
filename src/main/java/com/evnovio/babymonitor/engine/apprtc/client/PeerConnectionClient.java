/*
 * Sets up and runs a WebRTC call for the monitor. createPeerConnectionFactory must come first,
 * then createPeerConnection, then either createOffer or setRemoteDescription followed by
 * createAnswer, with remote ICE candidates added as they arrive. Every public method and every
 * WebRTC callback only queues a task, so setup, negotiation and teardown run one after another,
 * and a call made right after another sees its effects. Results flow back through
 * PeerConnectionEvents: a local description once it is set, each local ICE candidate, connection
 * state changes and errors. close tears everything down and stops the queue, after which further
 * calls are only logged.
 */
package com.evnovio.babymonitor.engine.apprtc.client;

import android.content.Context;
import android.util.Log;

import com.evnovio.babymonitor.repositories.wbrtc_data.WebRTCDataRepo;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Owns one peer connection with a local audio track, an optional local video track and one data
 * channel. All work runs in order on one background thread. Text arriving on the data channel is
 * handed to WebRTCDataRepo. Local tracks start disabled until the other side asks for them.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    /**
     * Only the initiator opens a channel under this label; the other side takes whatever channel
     * arrives in onDataChannel.
     */
    private static final String DATA_CHANNEL_LABEL = "data";
    private static final String STREAM_ID = "stream0";
    /**
     * Used by both startCapture calls, so a restarted camera keeps the rate it began with.
     */
    private static final int VIDEO_FPS = 30;

    /**
     * Every callback this class fires is called from a task on its executor thread, never from the
     * caller's thread or WebRTC's own threads.
     */
    public interface PeerConnectionEvents {
        void onLocalDescription(final SessionDescription sdp);

        void onIceCandidate(final IceCandidate candidate);

        void onIceCandidatesRemoved(final IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(final StatsReport[] reports);

        void onPeerConnectionError(final String description);
    }

    private final Context appContext;
    private final EglBase eglBase;
    private final PeerConnectionEvents events;
    /**
     * The fields below that change after construction are written only inside tasks on this
     * executor, except isInitiator, which is why they need no locking.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final PcObserver pcObserver = new PcObserver();
    /**
     * One observer serves offer, answer, local and remote descriptions, so onSetSuccess cannot
     * tell which description was set and relies on localSdp and localSdpSent instead.
     */
    private final SdpObserverImpl sdpObserver = new SdpObserverImpl();
    private final DataChannelObserver dataChannelObserver = new DataChannelObserver();

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private DataChannel dataChannel;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private SurfaceTextureHelper surfaceTextureHelper;
    private VideoCapturer videoCapturer;
    /**
     * Tracks whether capture is paused, so that repeated calls to stopVideoSource or
     * startVideoSource act only once.
     */
    private boolean videoCapturerStopped;
    private int videoWidth;
    private int videoHeight;
    /**
     * The last description created here, held until setLocalDescription succeeds; localSdpSent
     * makes sure it is handed to events only once.
     */
    private SessionDescription localSdp;
    private boolean localSdpSent;
    /**
     * The one field set on the caller's thread, volatile so isInitiator() answers at once, before
     * the queued setup has run.
     */
    private volatile boolean isInitiator;

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionEvents events) {
        this.appContext = appContext;
        this.eglBase = eglBase;
        this.events = events;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    /**
     * Its task is queued before any task createPeerConnection queues, so calling the two back to
     * back is enough for the factory to exist when the connection is built.
     */
    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        post(() -> {
            PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(appContext)
                            .createInitializationOptions());
            factory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .createPeerConnectionFactory();
        });
    }

    /**
     * remoteSinks would receive the other side's video; no remote track is handled in this build.
     */
    public void createPeerConnection(VideoSink localRender, List<VideoSink> remoteSinks,
                                     VideoCapturer videoCapturer,
                                     AppRTCClient.SignalingParameters signalingParameters,
                                     int videoWidth, int videoHeight) {
        // The side whose signalingParameters.isFull is true becomes the initiator, which opens the
        // data channel.
        isInitiator = signalingParameters.isFull;
        post(() -> {
            // A call before the factory exists, or a second call on a live connection, becomes
            // onPeerConnectionError instead of replacing anything.
            if (factory == null || peerConnection != null) {
                reportError("Peer connection factory missing or peer connection already made");
                return;
            }
            this.videoCapturer = videoCapturer;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            // Cleared so onSetSuccess only forwards a description created for this connection.
            localSdp = null;
            localSdpSent = false;

            peerConnection = factory.createPeerConnection(
                    new PeerConnection.RTCConfiguration(signalingParameters.iceServers), pcObserver);
            // When WebRTC cannot build the connection it returns null; setup stops here and no
            // tracks or channel are created.
            if (peerConnection == null) {
                reportError("Peer connection not created");
                return;
            }
            if (isInitiator) {
                DataChannel.Init init = new DataChannel.Init();
                // Ordered delivery keeps commands arriving in the order they were sent.
                init.ordered = true;
                dataChannel = peerConnection.createDataChannel(DATA_CHANNEL_LABEL, init);
                dataChannel.registerObserver(dataChannelObserver);
            }

            // Audio and video share one stream id, so the other side receives them as one stream.
            List<String> streamIds = Collections.singletonList(STREAM_ID);
            audioSource = factory.createAudioSource(new MediaConstraints());
            localAudioTrack = factory.createAudioTrack("audio0", audioSource);
            localAudioTrack.setEnabled(false);
            peerConnection.addTrack(localAudioTrack, streamIds);

            // Without a capturer the call is audio only, and the video methods below find nothing
            // to act on.
            if (videoCapturer != null) {
                // Gives the capturer a thread and texture bound to the shared EGL context.
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread",
                        eglBase.getEglBaseContext());
                videoSource = factory.createVideoSource(videoCapturer.isScreencast());
                videoCapturer.initialize(surfaceTextureHelper, appContext,
                        videoSource.getCapturerObserver());
                // The camera starts now even though the track is off; stopVideoSource pauses it.
                videoCapturer.startCapture(videoWidth, videoHeight, VIDEO_FPS);
                videoCapturerStopped = false;
                localVideoTrack = factory.createVideoTrack("video0", videoSource);
                localVideoTrack.setEnabled(false);
                localVideoTrack.addSink(localRender);
                peerConnection.addTrack(localVideoTrack, streamIds);
            }
        });
    }

    /**
     * The created description comes back in sdpObserver.onCreateSuccess; with no peer connection
     * yet or any more, the request is dropped silently.
     */
    public void createOffer() {
        post(() -> {
            if (peerConnection != null) {
                peerConnection.createOffer(sdpObserver, new MediaConstraints());
            }
        });
    }

    /**
     * Follows setRemoteDescription with the other side's offer, since an answer needs one.
     */
    public void createAnswer() {
        post(() -> {
            if (peerConnection != null) {
                peerConnection.createAnswer(sdpObserver, new MediaConstraints());
            }
        });
    }

    /**
     * Success reaches onSetSuccess, which sends nothing here because no new local description is
     * pending.
     */
    public void setRemoteDescription(final SessionDescription sdp) {
        post(() -> {
            if (peerConnection != null) {
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    /**
     * A candidate queued before createPeerConnection's task finds no connection and is dropped;
     * one queued after it reaches the connection in order.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        post(() -> {
            if (peerConnection != null) {
                peerConnection.addIceCandidate(candidate);
            }
        });
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        post(() -> {
            if (peerConnection != null) {
                peerConnection.removeIceCandidates(candidates);
            }
        });
    }

    /**
     * Affects only the local track; because it is queued behind setup, it applies even when called
     * right after createPeerConnection.
     */
    public void setVideoEnabled(final boolean enable) {
        post(() -> {
            if (localVideoTrack != null) {
                localVideoTrack.setEnabled(enable);
            }
        });
    }

    public void setAudioEnabled(final boolean enable) {
        post(() -> {
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enable);
            }
        });
    }

    /**
     * stopCapture waits for the camera to stop, on the executor thread. If that wait is
     * interrupted, the thread's interrupt flag is restored and the capture is still counted as
     * stopped.
     */
    public void stopVideoSource() {
        post(() -> {
            if (videoCapturer != null && !videoCapturerStopped) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                videoCapturerStopped = true;
            }
        });
    }

    /**
     * Restarts with the size given to createPeerConnection.
     */
    public void startVideoSource() {
        post(() -> {
            if (videoCapturer != null && videoCapturerStopped) {
                videoCapturer.startCapture(videoWidth, videoHeight, VIDEO_FPS);
                videoCapturerStopped = false;
            }
        });
    }

    /**
     * Messages are sent as text, not binary, and the receiving side decodes them as UTF-8 in
     * DataChannelObserver.onMessage.
     */
    public void sendMessageToDataChannel(final byte[] bytes) {
        post(() -> {
            // The non-initiator has no channel until onDataChannel's task has run, so anything
            // sent before then is lost, not queued.
            if (dataChannel == null || dataChannel.state() != DataChannel.State.OPEN) {
                Log.w(TAG, "Data channel not open, message dropped");
                return;
            }
            if (!dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(bytes), false))) {
                Log.w(TAG, "Data channel send failed");
            }
        });
    }

    /**
     * The data channel and peer connection are released before the sources and the factory that
     * made them, and the factory goes last.
     */
    public void close() {
        post(() -> {
            if (dataChannel != null) {
                dataChannel.dispose();
                dataChannel = null;
            }
            if (peerConnection != null) {
                peerConnection.dispose();
                peerConnection = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (videoCapturer != null) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                videoCapturerStopped = true;
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            localAudioTrack = null;
            localVideoTrack = null;
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            // Fired from the close task itself, so listeners hear of it after every earlier task
            // has finished.
            events.onPeerConnectionClosed();
            // Tasks already queued still run and find null fields, which their checks skip;
            // anything posted later is rejected in post.
            executor.shutdown();
        });
    }

    /**
     * Once close has shut the executor down, execute throws RejectedExecutionException; catching
     * it means late calls and late WebRTC callbacks are only logged.
     */
    private void post(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "Peer connection client already closed");
        }
    }

    private void reportError(final String description) {
        Log.e(TAG, "Peer connection error: " + description);
        events.onPeerConnectionError(description);
    }

    /**
     * WebRTC calls these on its own threads. State changes and candidates are queued so they reach
     * events in order with the rest of the work.
     */
    private class PcObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Log.d(TAG, "Signaling state: " + newState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            post(() -> {
                // Only CONNECTED, DISCONNECTED and FAILED reach events; states such as CHECKING or
                // CLOSED are ignored.
                switch (newState) {
                    case CONNECTED:
                        events.onIceConnected();
                        break;
                    case DISCONNECTED:
                        events.onIceDisconnected();
                        break;
                    case FAILED:
                        reportError("ICE connection failed");
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            Log.d(TAG, "ICE gathering state: " + newState);
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            post(() -> events.onIceCandidate(candidate));
        }

        @Override
        public void onDataChannel(DataChannel channel) {
            // Registered at once so no early message is missed.
            channel.registerObserver(dataChannelObserver);
            // The field is written on the executor like every other one, so a message sent by a
            // task queued after this one finds the channel.
            post(() -> dataChannel = channel);
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            post(() -> {
                switch (newState) {
                    case CONNECTED:
                        events.onConnected();
                        break;
                    case DISCONNECTED:
                        events.onDisconnected();
                        break;
                    case FAILED:
                        reportError("DTLS connection failed");
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * For the answering side, setRemoteDescription succeeds with no local description pending and
     * sends nothing. createAnswer then leads to onCreateSuccess storing the answer and setting it
     * locally, and the second onSetSuccess hands it to events once.
     */
    private class SdpObserverImpl implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            post(() -> {
                if (peerConnection != null) {
                    localSdp = sdp;
                    // Reset for each new description, so a later one is sent as well.
                    localSdpSent = false;
                    peerConnection.setLocalDescription(sdpObserver, sdp);
                }
            });
        }

        @Override
        public void onSetSuccess() {
            post(() -> {
                // Fired for the remote description too; only a new local one is sent on.
                if (localSdp != null && !localSdpSent) {
                    localSdpSent = true;
                    events.onLocalDescription(localSdp);
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            post(() -> reportError("Create SDP failed: " + error));
        }

        @Override
        public void onSetFailure(String error) {
            post(() -> reportError("Set SDP failed: " + error));
        }
    }

    private class DataChannelObserver implements DataChannel.Observer {
        @Override
        public void onStateChange() {
            // Read once into a local, since the field is written on the executor while this runs
            // on WebRTC's thread.
            DataChannel channel = dataChannel;
            Log.d(TAG, "Data channel state: " + (channel != null ? channel.state() : null));
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // A duplicate is read so the library's buffer keeps its position.
            ByteBuffer data = buffer.data.duplicate();
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            // Every message is decoded as UTF-8 text, whatever its binary flag.
            WebRTCDataRepo.INSTANCE.setData(new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
