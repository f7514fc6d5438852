/*
 * Mutable holder for one edited cycle-plan step. Setters store any value, so nothing here keeps
 * strength between minInt and maxInt or time above zero.
 */
package com.sysato.aquarium2.model.bean;

/**
 * One step of a cycle plan while it is edited: strength in percent, time in seconds, and the
 * channel's strength band (minInt..maxInt) the row is drawn against.
 */
public class EditPlanBean {

    private int strength;
    /**
     * Seconds as a long: 90 is one minute thirty.
     */
    private long time;
    /**
     * No check that minInt ≤ maxInt or that strength lies within them.
     */
    private int maxInt;
    private int minInt;

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMaxInt() {
        return maxInt;
    }

    public void setMaxInt(int maxInt) {
        this.maxInt = maxInt;
    }

    public int getMinInt() {
        return minInt;
    }

    public void setMinInt(int minInt) {
        this.minInt = minInt;
    }
}
