/*
 * Pairs a controller id with its unread alarm count; the id keeps its d prefix, so comparing it
 * with an id that lacks the prefix never matches.
 */
package com.sysato.aquarium2.model.manage;

/**
 * Unread alarms of one controller, from "cmd.refresh.controller.list": id is the controller id
 * with its "d" prefix, rts the alarm count.
 */
public class ControllerListBean {
    private int rts;
    private String id;

    public int getRts() {
        return rts;
    }

    public void setRts(int rts) {
        this.rts = rts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
