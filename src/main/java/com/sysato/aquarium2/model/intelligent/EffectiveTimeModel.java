/*
 * Carries a scene's time window and repeat cycle as plain values; nothing is checked, so a start
 * after the end, or a cycleValue that does not fit cycleMode, passes through as given.
 */
package com.sysato.aquarium2.model.intelligent;

import java.io.Serializable;

/**
 * When a scene is in force: periodStart and periodEnd as "HH:mm" (null means all day), cycleMode 0
 * by days or 1 by weekdays, cycleValue the day count or weekday mask as text.
 */
public class EffectiveTimeModel implements Serializable {
    private String periodStart;
    private String periodEnd;
    /**
     * An unset cycleMode reads 0, the by-days mode.
     */
    private int cycleMode;
    private String cycleValue;

    public String getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(String periodEnd) {
        this.periodEnd = periodEnd;
    }

    public int getCycleMode() {
        return cycleMode;
    }

    public void setCycleMode(int cycleMode) {
        this.cycleMode = cycleMode;
    }

    public String getCycleValue() {
        return cycleValue;
    }

    public void setCycleValue(String cycleValue) {
        this.cycleValue = cycleValue;
    }
}
