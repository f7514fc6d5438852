/*
 * Mutable row of the sensor history grid, holding two display texts, time and value, that are
 * shown without parsing.
 */
package com.sysato.aquarium2.model.bean;

/**
 * One slot of the day's sensor history grid: the slot's clock label and the value shown for it,
 * as text with its unit, or the no-data text.
 */
public class HistorySensorBean {

    private String time;
    /**
     * Holds display text, not a number, so it cannot be used for arithmetic without parsing.
     */
    private String value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
