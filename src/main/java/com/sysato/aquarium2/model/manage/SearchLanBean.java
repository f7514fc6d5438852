/*
 * Holds one device found on the local network: its nickname, its serial in name, and whether it is
 * idle. An isIdle of 0, which is also the value when it is absent, marks a device that cannot be
 * added.
 */
package com.sysato.aquarium2.model.manage;

/**
 * A device found by the LAN search: name is its serial, isIdle 1 when it can be added.
 */
public class SearchLanBean {
    private String nickName;
    private String name;
    private int isIdle;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsIdle() {
        return isIdle;
    }

    public void setIsIdle(int isIdle) {
        this.isIdle = isIdle;
    }
}
