/*
 * A name and nickname pair for one channel or sensor, passed through unchanged by its accessors;
 * either may be null when never set.
 */
package com.sysato.aquarium2.model.bean;

/**
 * A channel or sensor of a device in the alarm filter.
 */
public class NewAlarmSensorBean {
    private String name;
    private String nickname;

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
