/*
 * Empty marker interface with no methods; JoinMessage and SdpMessage implement it.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

public interface IMessage {
}
