/*
 * Runs one WebRTC call for the app as a single shared object, and relays events between the
 * signaling client, the peer connection client, the audio manager, the EGL context and the video
 * sinks. The expected order is: init() creates the EGL context, the signaling client and the audio
 * manager. initRenderer() attaches the fullscreen view to the remote sink. createFactory() builds
 * the peer connection client. connectToSignalServer() and joinToRoom() then go through the
 * signaling client. When the server reports the join, ICE servers are built, the peer connection
 * is created with a camera capturer, and SDP and ICE candidates flow both ways through the
 * callbacks. disconnect() tears everything down and nulls the fields, so init() must run again
 * before the next call.
 */
package com.evnovio.babymonitor.engine.apprtc.client;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.data.phones.Phone;
import com.evnovio.babymonitor.engine.apprtc.signaling.CheckMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.CommandMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.JoinedMessage;
import com.evnovio.babymonitor.engine.apprtc.util.AppRTCUtils;
import com.evnovio.babymonitor.engine.apprtc.util.RoomAddress;
import com.evnovio.babymonitor.engine.apprtc.util.TurnData;
import com.evnovio.babymonitor.engine.device_manager.AppRTCAudioManager;
import com.evnovio.babymonitor.utils.UtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * A single-element enum gives one process-wide instance, so the fields below hold the state of one
 * call at a time, and callbacks from both clients arrive here.
 */
public enum WebRTCController implements AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents {

    INSTANCE;

    private static final String TAG = "WebRTCController";

    /**
     * Receives true from onConnected and false from onDisconnected and onPeerConnectionClosed.
     */
    public interface OnConnectedStateListener {
        void onPeersConnected(boolean isConnected);
    }

    /**
     * Receives the room ids carried by the CheckMessage that answers checkActiveRoomIds.
     */
    public interface OnWebControllerListener {
        void getActiveIdsFromServer(final String[] ids);
    }

    /**
     * Updated only after the listener has been called, so a listener that reads isConnected()
     * still sees the old value.
     */
    private boolean isConnected = false;
    // UI
    private SurfaceViewRenderer mPipRenderer;
    /**
     * Frames reach this view only through mRemoteVideoSink; it is released and nulled in
     * disconnect.
     */
    private SurfaceViewRenderer mFullscreenRenderer;

    // Video size taken from the display metrics.
    int mVideoWidth;
    int mVideoHeight;

    /**
     * Created in init and shared by the renderer and the PeerConnectionClient, so both must be set
     * up after init and before disconnect releases it.
     */
    private EglBase mEglBase;

    private AppRTCClient mAppRtcClient;
    /**
     * Set in joinToRoomInternal and cleared in init.
     */
    private AppRTCClient.SignalingParameters mSignalingParameters;
    private AppRTCAudioManager audioManager;
    private PeerConnectionClient mPeerConnectionClient;

    private OnConnectedStateListener mOnConnectedStateListener;
    private OnWebControllerListener mWebControllerListener;

    // Proxy for remote video sink
    private final ProxyVideoSink mRemoteVideoSink = new ProxyVideoSink();
    /**
     * Passed as the local sink to createPeerConnection; this class only ever sets its target to
     * null, in disconnect.
     */
    private final ProxyVideoSink mLocalVideoSink = new ProxyVideoSink();
    /**
     * Handed to createPeerConnection as the remote sinks; initRenders appends the proxy on every
     * call, so calling it twice lists the same sink twice.
     */
    private final List<VideoSink> mRemoteSinks = new ArrayList<>();

    /**
     * Lets the peer connection keep one fixed sink while the real renderer is attached or dropped;
     * both methods are synchronized, so once setTarget(null) returns no later frame reaches the
     * old target.
     */
    private static class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            // Frames that arrive while no target is set are dropped.
            if (target == null) {
                return;
            }

            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setWebControllerListener(OnWebControllerListener webControllerListener) {
        this.mWebControllerListener = webControllerListener;
    }

    public void setConnectedListener(OnConnectedStateListener onConnectedListener) {
        this.mOnConnectedStateListener = onConnectedListener;
    }

    /**
     * Must run before initRenderer and createFactory, which both use mEglBase; it also replaces
     * any earlier signaling client.
     */
    public void init() {
        mEglBase = EglBase.create();
        mSignalingParameters = null;
        mAppRtcClient = new WebSocketRTCClient(this);
        createAudioManager();
    }

    /**
     * Needs mEglBase from init, since the renderer is initialised with its context.
     */
    public void initRenderer(SurfaceViewRenderer renderer) {
        initRenders(renderer);
        setVideoSizes();
    }

    public void createFactory() {
        createPeerConnectionFactory();
    }

    /**
     * Does nothing except log before init or after disconnect. init always assigns a
     * WebSocketRTCClient, so the cast below holds.
     */
    public void connectToSignalServer() {
        if (mAppRtcClient == null) {
            Log.e(TAG, "AppRTC client is not allocated for a call.");
            return;
        }
        ((WebSocketRTCClient) mAppRtcClient).connectToSignalServer();
    }

    /**
     * Silently skipped without a signaling client; the answer arrives later in onCheckedRoomIds.
     */
    public void checkActiveRoomIds(Phone[] phones) {
        if (mAppRtcClient != null) {
            mAppRtcClient.checkActiveRoomIds(phones);
        }
    }

    /**
     * The join completes asynchronously; the server's reply comes back through onJoinedToRoom.
     */
    public void joinToRoom(final RoomAddress roomAddress) {
        if (mAppRtcClient == null) {
            Log.e(TAG, "AppRTC client is not allocated for a call.");
            return;
        }
        mAppRtcClient.joinToRoom(roomAddress);
    }

    /**
     * This and the following media methods do nothing before createFactory or after disconnect has
     * nulled the peer connection client.
     */
    public void setVideoEnable(boolean enable) {
        if (mPeerConnectionClient != null) {
            mPeerConnectionClient.setVideoEnabled(enable);
            Log.e(TAG, "setVideoEnable " + enable);
        }
    }

    public void setAudioEnable(boolean enable) {
        if (mPeerConnectionClient != null) {
            mPeerConnectionClient.setAudioEnabled(enable);
        }
    }

    public void stopVideoSource() {
        if (mPeerConnectionClient != null) {
            mPeerConnectionClient.stopVideoSource();
        }
    }

    public void startVideoSource() {
        if (mPeerConnectionClient != null) {
            mPeerConnectionClient.startVideoSource();
        }
    }

    public void sendMessageToDataChannel(byte[] bytes) {
        if (mPeerConnectionClient != null) {
            mPeerConnectionClient.sendMessageToDataChannel(bytes);
        }
    }

    public void stopConnection() {
        disconnect();
    }

    // ------ INTERNAL METHODS ------ //

    private void createAudioManager() {
        audioManager = AppRTCAudioManager.create(App.INSTANCE);
        // The device-change callback only logs; routing decisions stay inside AppRTCAudioManager.
        audioManager.start((device, set) -> onAudioManagerDevicesChanged(device, set));
    }

    private void onAudioManagerDevicesChanged(
            AppRTCAudioManager.AudioDevice device, Set<AppRTCAudioManager.AudioDevice> set) {
        Log.d(TAG, "onAudioManagerDevicesChanged: " + set + ", "
                + "selected: " + device);
    }

    private void createPeerConnectionFactory() {
        // Uses mEglBase, so init must have run first.
        mPeerConnectionClient = new PeerConnectionClient(
                App.INSTANCE, mEglBase, this);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        mPeerConnectionClient.createPeerConnectionFactory(options);
    }

    /**
     * A null renderer is allowed: the proxy target becomes null, and remote frames are then
     * dropped.
     */
    public void initRenders(SurfaceViewRenderer fullScreenRenderer) {
        this.mFullscreenRenderer = fullScreenRenderer;
        mRemoteSinks.add(mRemoteVideoSink);

        // Initialize the fullscreen renderer.
        if (mFullscreenRenderer != null) {
            // The second argument is the renderer events listener; none is registered.
            mFullscreenRenderer.init(mEglBase.getEglBaseContext(), null);
            // Aspect-fit keeps the whole frame visible and letterboxes it instead of cropping.
            mFullscreenRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            mFullscreenRenderer.setEnableHardwareScaler(false /* enabled */);
        }

        mRemoteVideoSink.setTarget(fullScreenRenderer);
    }

    private void setVideoSizes() {
        // The display size in pixels is passed to createPeerConnection as the capture size. For
        // example, a 1080x2340 portrait display asks for 1080 wide and 2340 high.
        DisplayMetrics metrics = UtilsKt.getDisplayMetrics();
        mVideoWidth = metrics.widthPixels;
        mVideoHeight = metrics.heightPixels;
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(App.INSTANCE);
    }

    /**
     * Searches in two passes, front-facing cameras first and then the rest; a device whose
     * capturer comes back null is skipped. Returns null when no camera yields a capturer. With
     * back camera "0" and front camera "1", the first pass returns "1".
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        Logging.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    private VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer;
        if (useCamera2()) {
            Logging.d(TAG, "Creating capturer using camera2 API.");
            videoCapturer = createCameraCapturer(new Camera2Enumerator(App.INSTANCE));
        } else {
            Logging.d(TAG, "Creating capturer using camera1 API.");
            videoCapturer = createCameraCapturer(new Camera1Enumerator(false));
        }
        return videoCapturer;
    }

    // Disconnect from remote resources and dispose of local resources.
    private void disconnect() {
        // The targets are cleared first so that no frame is drawn into a renderer that is about to
        // be released.
        mRemoteVideoSink.setTarget(null);
        mLocalVideoSink.setTarget(null);

        if (mAppRtcClient != null) {
            // Nulling the fields makes the delegate methods and callbacks see a torn-down session
            // and return early.
            mAppRtcClient.disconnectFromRoom();
            mAppRtcClient = null;
        }

        if (mPipRenderer != null) {
            mPipRenderer.release();
            mPipRenderer = null;
        }

        if (mFullscreenRenderer != null) {
            mFullscreenRenderer.release();
            mFullscreenRenderer = null;
        }

        if (mPeerConnectionClient != null) {
            mPeerConnectionClient.close();
            mPeerConnectionClient = null;
        }

        // The audio manager is stopped on the main looper. The Runnable stops the manager of this
        // session and clears the field only while it still holds that one, as init() may have
        // made a new one before the post runs.
        if (audioManager != null) {
            final AppRTCAudioManager sessionAudioManager = audioManager;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sessionAudioManager.stop();
                    if (audioManager == sessionAudioManager) {
                        audioManager = null;
                    }
                }
            });
        }

        // The EGL context is released last, after the renderers and peer connection that use it
        // are gone.
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
    }

    // Show the error in a dialog and disconnect once it is dismissed.
    private void disconnectWithErrorMessage(final String errorMessage) {
        // The dialog cannot be cancelled, so disconnect runs only when OK is pressed.
        new AlertDialog.Builder(App.INSTANCE)
                .setTitle("Disconnected")
                .setMessage(errorMessage)
                .setCancelable(false)
                .setNeutralButton("OK", (dialog, id) -> {
                    dialog.cancel();
                    disconnect();
                }).create().show();
    }

    private void reportError(final String msg) {
        disconnectWithErrorMessage(msg);
    }

    // ------ ABOUT APPRTC EVENTS ------ //

    private AppRTCClient.SignalingParameters prepareSignalingParams(JoinedMessage message) {
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // The STUN and TURN data come from the room id through AppRTCUtils, not from fields of the
        // message.
        RoomAddress roomAddress = AppRTCUtils.roomAddress(message.roomId);
        iceServers.add(PeerConnection.IceServer.builder(roomAddress.stuns).createIceServer());
        for (TurnData turnData : roomAddress.turns) {
            iceServers.add(PeerConnection.IceServer.builder(turnData.url)
                    .setUsername(turnData.userName)
                    .setPassword(turnData.password)
                    .createIceServer());
        }
        return new AppRTCClient.SignalingParameters(
                iceServers, null, null, null, null, message.isFull);
    }

    /**
     * Throws if createFactory has not run. The capturer may be null when no camera is found.
     */
    private void joinToRoomInternal(final AppRTCClient.SignalingParameters params) {
        mSignalingParameters = params;

        if (mPeerConnectionClient == null) {
            throw new IllegalStateException("PeerConnectionClient is null");
        }
        VideoCapturer videoCapturer = createVideoCapturer();
        mPeerConnectionClient.createPeerConnection(mLocalVideoSink, mRemoteSinks,
                videoCapturer, mSignalingParameters, mVideoWidth, mVideoHeight);

        // When isFull is set, this side starts negotiation with an offer, and the peer answers
        // through onRemoteDescription.
        if (mSignalingParameters.isFull) {
            mPeerConnectionClient.createOffer();
        }
    }

    // ------ FROM APPRTC EVENTS ------ //

    // AppRTCClient.SignalingEvents
    @Override
    public void onCheckedRoomIds(CheckMessage message) {
        if (mWebControllerListener != null) {
            mWebControllerListener.getActiveIdsFromServer(message.roomIds);
        }
    }

    // AppRTCClient.SignalingEvents
    @Override
    public void onJoinedToRoom(final JoinedMessage message) {
        // Runs the whole peer connection setup from the signaling callback.
        joinToRoomInternal(prepareSignalingParams(message));
    }

    // AppRTCClient.SignalingEvents
    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate) {
        // Candidates that arrive before the factory exists or after disconnect are dropped.
        if (mPeerConnectionClient == null) {
            Log.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
            return;
        }
        mPeerConnectionClient.addRemoteIceCandidate(candidate);
    }

    // AppRTCClient.SignalingEvents
    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        if (mPeerConnectionClient == null) {
            Log.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
            return;
        }
        mPeerConnectionClient.removeRemoteIceCandidates(candidates);
    }

    // AppRTCClient.SignalingEvents
    @Override
    public void onChannelClose() {
        // Closing the signaling channel ends the whole session.
        Log.d(TAG, "onChannelClose()");
        disconnect();
    }

    // AppRTCClient.SignalingEvents
    @Override
    public void onChannelError(final String description) {
    }

    @Override
    public void someoneEnterToRoom() {
        //do nothing
    }

    /**
     * Applies the peer's SDP. A non-initiator then creates an answer, which returns through
     * onLocalDescription to be sent.
     */
    @Override
    public void onRemoteDescription(final SessionDescription sdp) {
        // The field is read once into a local, so the null check and both calls use the same
        // object even if disconnect clears the field meanwhile.
        final PeerConnectionClient pc = mPeerConnectionClient;
        if (pc == null) {
            Log.e(TAG, "Received remote SDP for non-initilized peer connection.");
            return;
        }

        pc.setRemoteDescription(sdp);

        if (!pc.isInitiator()) {
            pc.createAnswer();
        }
    }

    /**
     * The initiator role decides whether the local SDP goes out as an offer or an answer. It is
     * dropped if either client has already been torn down.
     */
    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        AppRTCClient client = mAppRtcClient;
        if (client != null) {
            PeerConnectionClient pc = mPeerConnectionClient;
            if (pc != null) {
                if (pc.isInitiator()) {
                    client.sendOfferSdp(sdp);
                } else {
                    client.sendAnswerSdp(sdp);
                }
            }
        }
    }

    /**
     * Local candidates are forwarded to the signaling server, or dropped after disconnect.
     */
    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        final AppRTCClient client = mAppRtcClient;
        if (client != null) {
            client.sendLocalIceCandidate(candidate);
        }
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        final AppRTCClient client = mAppRtcClient;
        if (client != null) {
            client.sendLocalIceCandidateRemovals(candidates);
        }
    }

    @Override
    public void onIceConnected() {

    }

    @Override
    public void onIceDisconnected() {

    }

    /**
     * The listener is called before the flag is set.
     */
    @Override
    public void onConnected() {
        if (mOnConnectedStateListener != null) {
            mOnConnectedStateListener.onPeersConnected(true);
        }
        isConnected = true;
    }

    /**
     * Tears the session down before telling the listener, then clears the flag.
     */
    @Override
    public void onDisconnected() {
        disconnect();
        if (mOnConnectedStateListener != null) {
            mOnConnectedStateListener.onPeersConnected(false);
        }
        isConnected = false;
    }

    /**
     * Only reports the closed state; it does no teardown here.
     */
    @Override
    public void onPeerConnectionClosed() {
        if (mOnConnectedStateListener != null) {
            mOnConnectedStateListener.onPeersConnected(false);
        }
        isConnected = false;
    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {
    }

    @Override
    public void onPeerConnectionError(final String description) {

    }

    @Override
    public void onRemoteCommand(CommandMessage.Command command) {

    }
}
