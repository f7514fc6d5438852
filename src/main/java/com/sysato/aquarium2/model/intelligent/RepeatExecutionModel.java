/*
 * Holds a scene's repeat settings as plain values; nothing is checked, so a zero interval or a
 * negative frequency passes through as given.
 */
package com.sysato.aquarium2.model.intelligent;

/**
 * Repeat settings of a scene: the interval in seconds, how many times it repeats (0 is unlimited),
 * whether it then keeps running and whether it sends a warning.
 */
public class RepeatExecutionModel {
    private int intervals;
    /**
     * isFrequency and frequency are set independently; turning isFrequency off leaves frequency's
     * last value in place.
     */
    private boolean isFrequency;
    private int frequency;
    private boolean run;
    private boolean sendWarning;

    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    public boolean isFrequency() {
        return isFrequency;
    }

    public void setIsFrequency(boolean isFrequency) {
        this.isFrequency = isFrequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public boolean isSendWarning() {
        return sendWarning;
    }

    public void setSendWarning(boolean sendWarning) {
        this.sendWarning = sendWarning;
    }
}
