/*
 * Builds the address of a signalling room: either this device's own room, whose id is made on
 * first use and then stored, or a room id given by the caller. Both use the server URL from
 * resources and add a STUN server on the same host at a fixed port.
 */
package com.evnovio.babymonitor.engine.apprtc.util;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.R;

import java.net.URI;
import java.util.UUID;

/**
 * Builds room addresses on the signalling server named by R.string.signaling_url.
 */
public final class AppRTCUtils {
    /**
     * Preference key of this device's room id, in the default shared preferences.
     */
    private static final String KEY_SP_ROOM_ID = "key_sp_room_id";
    private static final int STUN_PORT = 3478;

    private AppRTCUtils() {
    }

    /**
     * This device's own room. Its id is made once and kept in the default preferences.
     */
    public static RoomAddress roomAddress() {
        return roomAddress(ownRoomId());
    }

    public static RoomAddress roomAddress(String roomId) {
        String url = App.INSTANCE.getString(R.string.signaling_url);
        return new RoomAddress.Builder()
                .setRoomUrl(url)
                .setRoomId(roomId)
                .addStun("stun:" + URI.create(url).getHost() + ":" + STUN_PORT)
                .build();
    }

    /**
     * Synchronized so that two first calls in this process cannot each create and store a
     * different id. apply writes to disk later, but the in-memory value changes at once, so the
     * next read already sees the new id.
     */
    private static synchronized String ownRoomId() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.INSTANCE);
        String id = sp.getString(KEY_SP_ROOM_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_SP_ROOM_ID, id).apply();
        }
        return id;
    }
}
