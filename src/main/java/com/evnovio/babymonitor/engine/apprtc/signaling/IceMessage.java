/*
 * Copies an ICE candidate's three fields into plain final fields, and iceCandidate rebuilds a new
 * IceCandidate from them, so a candidate can travel as simple data.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

import org.webrtc.IceCandidate;

public class IceMessage {
    public final String sdp;
    public final int sdpMLineIndex;
    public final String sdpMid;

    public IceMessage(IceCandidate ice){
        this.sdp = ice.sdp;
        this.sdpMLineIndex = ice.sdpMLineIndex;
        this.sdpMid = ice.sdpMid;
    }

    public IceCandidate iceCandidate(){
        return new IceCandidate(sdpMid, sdpMLineIndex, sdp);
    }
}
