/*
 * Plain serializable bean for one dosing entry, so it can be put in an Intent or Bundle as a
 * Serializable extra; the two-argument constructor leaves index at 0.
 */
package com.sysato.aquarium2.ui.equipment.titrationpump.old_x4.model;

import java.io.Serializable;

/**
 * One dosing time of an old-style channel plan: its index in the custom plan, its time ("HH:mm")
 * and its amount in ml, as text.
 */
public class F4PlanModel implements Serializable {

    /**
     * Stays 0 unless setIndex is called.
     */
    private int index;
    private String time;
    /**
     * Kept as text, as it was entered; no parsing or range check happens here.
     */
    private String ml;

    public F4PlanModel() {
    }

    public F4PlanModel(String time, String ml) {
        this.time = time;
        this.ml = ml;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMl() {
        return ml;
    }

    public void setMl(String ml) {
        this.ml = ml;
    }
}
