/*
 * Wraps a single resume or pause command in a final field.
 */
package com.evnovio.babymonitor.engine.apprtc.signaling;

public class CommandMessage {
    public enum Command{resume, pause}
    public final Command command;

    public CommandMessage(Command cmd){
        this.command = cmd;
    }
}
