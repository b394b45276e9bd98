// Stand-in for the signalling server (outside, not served): a WebSocket relay on loopback for the rooms of baby and parent phones.
package signaling;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Frames are {"type", "payload"}. Join {roomId,isChild} puts the socket in the room and answers
 * Joined {roomId,isChild,isFull}, isFull when the other member is already there; Check {roomIds}
 * answers Checked with the ids whose room has a child; SessionDescription, IceCandidate, IceRemove
 * and Command go to the other member. A closed socket leaves its room.
 */
public class SignalingServer extends WebSocketServer {
    private final Gson gson = new Gson();
    private final Map<String, WebSocket[]> rooms = new HashMap<>(); // roomId -> {child, parent}
    private final Map<WebSocket, String> roomOf = new HashMap<>();

    /** Listens at the host and port of url (the app's R.string.signaling_url); loopback only. */
    public SignalingServer(URI url) throws UnknownHostException {
        super(new InetSocketAddress(loopback(url.getHost()), url.getPort()));
        setReuseAddr(true);
    }

    private static InetAddress loopback(String host) throws UnknownHostException {
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress()) throw new IllegalArgumentException("Not a loopback address: " + host);
        return address;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String roomId = roomOf.remove(conn);
        WebSocket[] room = roomId == null ? null : rooms.get(roomId);
        if (room == null) return;
        for (int i = 0; i < room.length; i++) if (room[i] == conn) room[i] = null;
        if (room[0] == null && room[1] == null) rooms.remove(roomId);
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        JsonObject message = gson.fromJson(text, JsonObject.class);
        String type = message.get("type").getAsString();
        JsonElement payload = message.get("payload");
        switch (type) {
            case "Join": {
                JsonObject join = payload.getAsJsonObject();
                String roomId = join.get("roomId").getAsString();
                boolean isChild = join.get("isChild").getAsBoolean();
                WebSocket[] room = rooms.computeIfAbsent(roomId, id -> new WebSocket[2]);
                int me = isChild ? 0 : 1;
                room[me] = conn;
                roomOf.put(conn, roomId);
                WebSocket other = room[1 - me];
                JsonObject joined = new JsonObject();
                joined.addProperty("roomId", roomId);
                joined.addProperty("isChild", isChild);
                joined.addProperty("isFull", other != null);
                send(conn, "Joined", joined);
                if (other != null) send(other, "Join", join);
                break;
            }
            case "Check": {
                JsonArray active = new JsonArray();
                JsonElement ids = payload.getAsJsonObject().get("roomIds");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        WebSocket[] room = rooms.get(id.getAsString());
                        if (room != null && room[0] != null) active.add(id);
                    }
                }
                JsonObject checked = new JsonObject();
                checked.add("roomIds", active);
                send(conn, "Checked", checked);
                break;
            }
            case "SessionDescription":
            case "IceCandidate":
            case "IceRemove":
            case "Command": {
                String roomId = roomOf.get(conn);
                WebSocket[] room = roomId == null ? null : rooms.get(roomId);
                if (room == null) break;
                WebSocket other = room[0] == conn ? room[1] : room[0];
                if (other != null) other.send(text);
                break;
            }
            default:
                break;
        }
    }

    private void send(WebSocket conn, String type, JsonElement payload) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("payload", payload);
        conn.send(gson.toJson(message));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("Signalling stand-in: " + ex);
    }

    @Override
    public void onStart() {
    }
}
