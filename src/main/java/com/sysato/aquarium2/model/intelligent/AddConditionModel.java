/*
 * Holds one sensor entry that a scene condition can be built on: its id and index, name and
 * nickname, unitNickname, switch state, type and low and high bounds. Being Serializable, it can
 * travel whole between screens in an Intent or Bundle.
 */
package com.sysato.aquarium2.model.intelligent;

import java.io.Serializable;

/**
 * A sensor that a condition can use, from "cmd.search.sensor.list".
 */
public class AddConditionModel implements Serializable {
    /**
     * low and high are whole numbers here, whereas SceneAddCondition keeps its bounds as doubles,
     * so copying them over widens a value but never loses one.
     */
    private int high;
    private int id;
    private int index;
    private int low;
    private String name;
    private String nickname;
    private int switchState;
    private int type;
    private String unitNickname;

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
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

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnitNickname() {
        return unitNickname;
    }

    public void setUnitNickname(String unitNickname) {
        this.unitNickname = unitNickname;
    }
}
