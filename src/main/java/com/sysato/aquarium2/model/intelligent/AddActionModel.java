/*
 * Serializable bean for one unit an action can use, so it can be passed between screens; its
 * fields are set one by one through setters.
 */
package com.sysato.aquarium2.model.intelligent;

import java.io.Serializable;

/**
 * A unit that an action can use, from "cmd.search.auto.act.devices".
 */
public class AddActionModel implements Serializable {
    private String name;
    /**
     * rtState is an int kept as given; 0 when never set.
     */
    private int rtState;
    private String nick;
    private int dtype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRtState() {
        return rtState;
    }

    public void setRtState(int rtState) {
        this.rtState = rtState;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }
}
