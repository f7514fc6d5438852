/*
 * Holds one interval choice for a picker: a label that is fixed at construction and a chosen flag.
 */
package com.sysato.aquarium2.model.bean;

/**
 * A display interval choice: its label and whether it is the chosen one.
 */
public class SetIntervals {
    /**
     * There is no setter for time, so the label cannot change after construction; choose starts
     * false.
     */
    private String time;
    private boolean choose;

    public SetIntervals(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
