/*
 * Holds the wsUrl, room id and the STUN and TURN server lists for a room. The constructor is
 * private, so instances come only from the nested Builder. Its setters validate input and return
 * the builder for chaining, and build hands the builder's own lists to the new instance.
 */
package com.evnovio.babymonitor.engine.apprtc.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RoomAddress {

    public final String wsUrl;
    public final String roomId;
    public final List<TurnData> turns;
    public final List<String> stuns;

    private RoomAddress(String wsUrl, String roomId, List<String> stuns, List<TurnData> turns) {
        this.wsUrl = wsUrl;
        this.roomId = roomId;
        this.turns = turns;
        this.stuns = stuns;
    }

    @Override
    public String toString() {
        return "RoomAddress{" +
                "wsUrl='" + wsUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", stuns=" + stuns +
                ", turns=" + turns +
                '}';
    }

    public static class Builder {
        private String wsUrl;
        private String roomId;
        /**
         * Both lists start empty, so build with no adds gives empty lists, not null.
         */
        private List<TurnData> turns = new ArrayList<>();
        private List<String> stuns = new ArrayList<>();


        public Builder setRoomUrl(String url){
            checkString(url, "Url");
            wsUrl = url;
            return this;
        }

        public Builder setRoomId(String roomId){
            checkString(roomId, "RoomId");
            this.roomId = roomId;
            return this;
        }

        public Builder addTurn(TurnData turn){
            // A null turn throws NullPointerException instead of entering the list.
            Objects.requireNonNull(turn);
            turns.add(turn);
            return this;
        }

        public Builder addStun(String stunUrl){
            checkString(stunUrl, "Stun url");
            stuns.add(stunUrl);
            return this;
        }

        /**
         * The url and room id stay null if never set. The lists are passed by reference, so
         * further adds on this builder also show up in instances it has already built.
         */
        public RoomAddress build(){
            return new RoomAddress(wsUrl, roomId, stuns, turns);
        }


        /**
         * Shared by the three string setters: a null or empty value throws
         * IllegalArgumentException naming the field, e.g. "RoomId cannot be null or empty".
         */
        private void checkString(String string, String name) {
            if (string == null || string.isEmpty()) {
                throw new IllegalArgumentException(name + " cannot be null or empty");
            }
        }
    }
}
