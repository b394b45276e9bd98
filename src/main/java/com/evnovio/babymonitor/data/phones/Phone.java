package com.evnovio.babymonitor.data.phones;

import java.util.Objects;

/**
 * A baby phone found on the network. Two phones are the same when their room ids match; active is
 * not stored and not part of equality.
 */
public class Phone {
    private final String roomID;
    private final String name;
    private transient boolean active;

    public Phone(String roomID, String name) {
        this.roomID = roomID;
        this.name = name;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getName() {
        return name;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(roomID, ((Phone) o).roomID);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(roomID);
    }

    @Override
    public String toString() {
        return "Phone{roomID='" + roomID + "', name='" + name + "', active=" + active + '}';
    }
}
