/*
 * Holds one weekday row of a picker as three plain values; flag starts false, so a new row is
 * unticked until set.
 */
package com.sysato.aquarium2.model.intelligent;

/**
 * One weekday row of a picker: its text, whether it is ticked and its position.
 */
public class Weekly {
    private String weekly;
    private boolean flag;
    /**
     * index keeps the position apart from the text, so the day can be identified without reading
     * weekly.
     */
    private int index;

    public String getWeekly() {
        return weekly;
    }

    public void setWeekly(String weekly) {
        this.weekly = weekly;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
