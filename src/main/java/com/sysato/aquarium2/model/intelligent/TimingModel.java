/*
 * Holds one timing condition's values unchecked; repeat decides how cycleValue is read, and with
 * repeat 0 neither cycleValue nor cycleStart has a role.
 */
package com.sysato.aquarium2.model.intelligent;

/**
 * A timing condition: time "HH:mm", repeat 0 once, 1 weekly, 2 every cycleValue days; cycleValue
 * the day count or weekday mask; cycleStart the day it starts.
 */
public class TimingModel {
    private String time;
    /**
     * An unset repeat reads 0, a one-time condition.
     */
    private int repeat;
    private int cycleValue;
    private String cycleStart;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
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
