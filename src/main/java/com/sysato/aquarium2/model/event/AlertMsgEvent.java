/*
 * Carries an alert over EventBus as two strings, cmd and resultMsg, both fixed at construction
 * with no setters, so one event can be handed to many subscribers.
 */
package com.sysato.aquarium2.model.event;

/**
 * EventBus event for the alerts every open screen reacts to (logout notice, controller alarm).
 */
public class AlertMsgEvent {
    private String cmd;
    private String resultMsg;

    public AlertMsgEvent(String cmd, String resultMsg) {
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
