/*
 * Serializable holder of one group's time span and indexes, so it can travel as an Intent extra;
 * every field is a primitive or a String.
 */
package com.sysato.aquarium2.model.f4pro;

import java.io.Serializable;

/**
 * The time span ("HH:mm") of one plan group, passed to the add-plan screens.
 */
public class StartEndTime implements Serializable {

    /**
     * index and groupIndex are separate ints; nothing here ties one to the other, and both are 0
     * when never set.
     */
    private int index;
    private int groupIndex;
    private String startTime;
    private String endTime;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
