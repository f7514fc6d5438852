/*
 * Immutable pair of strings built once per reply; subscribers branch on cmd and read resultMsg
 * alongside it.
 */
package com.sysato.aquarium2.model.event;

/**
 * A reply from the XMPP service: cmd is the body up to the JSON, resultMsg the rest.
 */
public class ChatEvent {
    private String cmd;
    private String resultMsg;

    public ChatEvent(String cmd, String resultMsg) {
        this.cmd = cmd;
        this.resultMsg = resultMsg;
    }

    public String getCmd() {
        return cmd;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
