/*
 * Immutable holder for one TURN server's URL, user name and password; toString prints the URL and
 * user name but leaves out the password.
 */
package com.evnovio.babymonitor.engine.apprtc.util;

/**
 * One TURN server and its credentials.
 */
public class TurnData {
    public final String url;
    public final String userName;
    public final String password;

    public TurnData(String url, String userName, String password) {
        this.url = url;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public String toString() {
        return "TurnData{url='" + url + "', userName='" + userName + "'}";
    }
}
