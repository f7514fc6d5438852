/*
 * Holds a channel an action can target: its id plus a name and a nickname. Being Serializable, a
 * chosen channel can be handed back to the calling screen.
 */
package com.sysato.aquarium2.model.intelligent;

import java.io.Serializable;

/**
 * A channel that an action can use.
 */
public class SelectPumpModel implements Serializable {
    private int id;
    private String name;
    private String nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
