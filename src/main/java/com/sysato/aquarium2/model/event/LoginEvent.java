/*
 * Immutable pair of strings posted on the RxBus; subscribers compare cmd with one of the listed
 * names and read resultMsg with it.
 */
package com.sysato.aquarium2.model.event;

/**
 * Login and roster news ("success", "monitor_refresh", "monitor_is_online") posted on the RxBus.
 */
public class LoginEvent {
    private String cmd;
    private String resultMsg;

    public LoginEvent(String cmd, String resultMsg) {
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
