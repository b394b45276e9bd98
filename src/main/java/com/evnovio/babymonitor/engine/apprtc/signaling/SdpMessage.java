/*
 * Turns a session description into its canonical type string plus the SDP text, and back again
 * through fromCanonicalForm, so it can travel as plain strings.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

import org.webrtc.SessionDescription;

public class SdpMessage implements IMessage{
    public final String type;
    public final String sdp;

    public SdpMessage(SessionDescription sd){
        this.type = sd.type.canonicalForm();
        this.sdp = sd.description;
    }

    public SessionDescription sessionDescription(){
        return new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), sdp);
    }

}
