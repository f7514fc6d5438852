/*
 * Holds one condition of a scene while it is built or edited, with every condition kind in one
 * flat class: the sensor fields and the timing fields sit side by side, and only those matching
 * type carry meaning. Being Serializable, a condition can be passed to an editing screen and back.
 */
package com.sysato.aquarium2.model.intelligent;

import java.io.Serializable;

/**
 * A scene condition while it is created or edited. Type 1 is a sensor condition (nickType is the
 * sensor type, mode 0 below low, 1 between, 2 above low), 2 manual, 3 timing (st, cycleMode,
 * cycleValue, cycleStart). sceneId and no identify a stored condition on the server.
 */
public class SceneAddCondition implements Serializable {
    /**
     * sceneId and no stay 0 until set, since neither constructor touches them.
     */
    private int sceneId;
    private int type;
    private int no;
    private String name;
    private int id;
    private int nickType;
    private int state;
    /**
     * Modes 0 and 2 test against low alone, so high matters only in mode 1, between.
     */
    private int mode;
    /**
     * low and high are doubles, so sensor bounds can keep fractions, unlike the int bounds of
     * AddConditionModel.
     */
    private double low;
    private double high;
    private String from;
    private String nickName;
    private String nick;
    private String st;
    private int cycleMode;
    /**
     * cycleValue is an int, so a weekday mask is held here as a number rather than as text.
     */
    private int cycleValue;
    private String cycleStart;

    /**
     * Leaves every field at its default, numbers 0 and strings null, so type 0 matches none of the
     * three condition kinds until it is set.
     */
    public SceneAddCondition() {
    }

    /**
     * A condition of the given type whose row shows nick on the right.
     */
    public SceneAddCondition(int type, String nick) {
        // Sets only type and nick; every other field keeps its default until set.
        this.type = type;
        this.nick = nick;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNickType() {
        return nickType;
    }

    public void setNickType(int nickType) {
        this.nickType = nickType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public int getCycleMode() {
        return cycleMode;
    }

    public void setCycleMode(int cycleMode) {
        this.cycleMode = cycleMode;
    }

    public int getCycleValue() {
        return cycleValue;
    }

    public void setCycleValue(int cycleValue) {
        this.cycleValue = cycleValue;
    }

    public String getCycleStart() {
        return cycleStart;
    }

    public void setCycleStart(String cycleStart) {
        this.cycleStart = cycleStart;
    }
}
