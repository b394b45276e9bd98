/*
 * Carries the signalling for a call over one WebSocket. connectToSignalServer creates the socket,
 * and every outgoing message goes through send. send writes the message at once when the socket is
 * open; otherwise it keeps the JSON until onSocketOpen writes the backlog and then joins or checks
 * rooms. Incoming text is split into type and payload and passed to SignalingEvents.
 * disconnectFromRoom marks the close as ours, so later messages are dropped and the socket's close
 * is not reported. The synchronized blocks guard socket, open, pending and closedByUs between the
 * caller's threads and the socket's.
 */
package com.evnovio.babymonitor.engine.apprtc.client;

import android.util.Log;

import com.evnovio.babymonitor.BabyMonitorController;
import com.evnovio.babymonitor.data.phones.Phone;
import com.evnovio.babymonitor.engine.apprtc.signaling.CheckMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.CommandMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.IceMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.JoinMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.JoinedMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.Message;
import com.evnovio.babymonitor.engine.apprtc.signaling.SdpMessage;
import com.evnovio.babymonitor.engine.apprtc.util.AppRTCUtils;
import com.evnovio.babymonitor.engine.apprtc.util.RoomAddress;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Speaks the signalling messages as JSON ({"type": ..., "payload": ...}) over a WebSocket to the
 * server at this device's room address. Once open, a child device joins its own room and a parent
 * device asks which rooms are active. Messages sent before the socket opens are queued.
 */
public class WebSocketRTCClient implements AppRTCClient {
    private static final String TAG = "WebSocketRTCClient";

    private final SignalingEvents events;
    private final Gson gson = new Gson();
    /**
     * Already serialized JSON, written in the order it was sent once the socket opens.
     */
    private final List<String> pending = new ArrayList<>();
    private WebSocketClient socket;
    private boolean open;
    /**
     * Stays true after disconnectFromRoom until connectToSignalServer starts a new socket.
     */
    private boolean closedByUs;

    public WebSocketRTCClient(SignalingEvents events) {
        this.events = events;
    }

    /**
     * Does nothing while a socket exists. After disconnectFromRoom or a close from the server has
     * cleared socket, it builds a new one.
     */
    public synchronized void connectToSignalServer() {
        if (socket != null) {
            return;
        }
        closedByUs = false;
        socket = new WebSocketClient(URI.create(AppRTCUtils.roomAddress().wsUrl)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Each callback passes its own socket, so events from a socket that has since been
                // replaced are ignored.
                onSocketOpen(this);
            }

            @Override
            public void onMessage(String text) {
                onSocketMessage(text);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                onSocketClose(this, reason);
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "WebSocket error", ex);
                events.onChannelError(String.valueOf(ex));
            }
        };
        socket.connect();
    }

    @Override
    public void checkActiveRoomIds(Phone[] phones) {
        // The room ids go out in the same order as phones.
        String[] ids = new String[phones.length];
        for (int i = 0; i < phones.length; i++) {
            ids[i] = phones[i].getRoomID();
        }
        send(new Message<>(Message.Type.Check, new CheckMessage(ids)));
    }

    @Override
    public void joinToRoom(RoomAddress roomAddress) {
        // Tells the server whether this device is the child, along with the room id.
        send(new Message<>(Message.Type.Join,
                new JoinMessage(BabyMonitorController.INSTANCE.isChild(), roomAddress.roomId)));
    }

    @Override
    public synchronized void disconnectFromRoom() {
        // Set first so that send discards messages instead of queueing them for a socket that will
        // not come.
        closedByUs = true;
        open = false;
        pending.clear();
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        send(new Message<>(Message.Type.SessionDescription, new SdpMessage(sdp)));
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        send(new Message<>(Message.Type.SessionDescription, new SdpMessage(sdp)));
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        send(new Message<>(Message.Type.IceCandidate, new IceMessage(candidate)));
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        IceMessage[] removed = new IceMessage[candidates.length];
        for (int i = 0; i < candidates.length; i++) {
            removed[i] = new IceMessage(candidates[i]);
        }
        send(new Message<>(Message.Type.IceRemove, removed));
    }

    @Override
    public void sendCommand(CommandMessage.Command command) {
        send(new Message<>(Message.Type.Command, new CommandMessage(command)));
    }

    private synchronized void send(Message<?> message) {
        String json = gson.toJson(message);
        // A send that throws is logged and the message is lost; it is not queued again.
        if (open && socket != null) {
            try {
                socket.send(json);
            } catch (RuntimeException e) {
                Log.e(TAG, "Signalling message not sent", e);
            }
        } else if (!closedByUs) {
            pending.add(json);
        }
    }

    private void onSocketOpen(WebSocketClient opened) {
        synchronized (this) {
            // A late open from a socket that disconnectFromRoom has already replaced or cleared is
            // ignored.
            if (opened != socket) {
                return;
            }
            open = true;
            for (String json : pending) {
                socket.send(json);
            }
            pending.clear();
        }
        // Runs after the backlog is written, so queued messages reach the server before the join
        // or check.
        if (BabyMonitorController.INSTANCE.isChild()) {
            joinToRoom(AppRTCUtils.roomAddress());
        } else {
            // The server's answer starts the parent's polling of its stored phones.
            checkActiveRoomIds(new Phone[0]);
        }
    }

    private void onSocketClose(WebSocketClient closed, String reason) {
        synchronized (this) {
            // A close we asked for, or one from an old socket, is not reported.
            if (closedByUs || closed != socket) {
                return;
            }
            open = false;
            // Cleared so connectToSignalServer can connect again.
            socket = null;
        }
        Log.d(TAG, "WebSocket closed: " + reason);
        events.onChannelClose();
    }

    private void onSocketMessage(String text) {
        Message.Type type;
        JsonElement payload;
        try {
            // The text "null" yields a null object and then a NullPointerException, which is
            // caught. A missing "type" field, or a name that maps to no Message.Type, leaves type
            // null and is handled below.
            JsonObject object = gson.fromJson(text, JsonObject.class);
            type = gson.fromJson(object.get("type"), Message.Type.class);
            payload = object.get("payload");
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            Log.e(TAG, "Bad signalling message: " + text, e);
            return;
        }
        if (type == null) {
            Log.e(TAG, "Signalling message without type: " + text);
            return;
        }
        switch (type) {
            case Joined:
                events.onJoinedToRoom(gson.fromJson(payload, JoinedMessage.class));
                break;
            case Checked:
                events.onCheckedRoomIds(gson.fromJson(payload, CheckMessage.class));
                break;
            // A Join from the server means another device has entered this room.
            case Join:
                events.someoneEnterToRoom();
                break;
            case SessionDescription:
                events.onRemoteDescription(gson.fromJson(payload, SdpMessage.class).sessionDescription());
                break;
            case IceCandidate:
                events.onRemoteIceCandidate(gson.fromJson(payload, IceMessage.class).iceCandidate());
                break;
            case IceRemove:
                // Removals arrive as an array, matching what sendLocalIceCandidateRemovals sends.
                IceMessage[] removed = gson.fromJson(payload, IceMessage[].class);
                IceCandidate[] candidates = new IceCandidate[removed.length];
                for (int i = 0; i < removed.length; i++) {
                    candidates[i] = removed[i].iceCandidate();
                }
                events.onRemoteIceCandidatesRemoved(candidates);
                break;
            case Command:
                events.onRemoteCommand(gson.fromJson(payload, CommandMessage.class).command);
                break;
            default:
                Log.w(TAG, "Unexpected signalling message: " + type);
                break;
        }
    }
}
