/*
 * Plain holder for one preview row; both values are kept as strings, and the no-argument
 * constructor leaves them null until set.
 */
package com.sysato.aquarium2.model.f4pro;

/**
 * One row of a quick plan preview: a dosing time and its amount in ml.
 */
public class AddQuick {

    private String time;
    private String ml;

    public AddQuick() {
    }

    public AddQuick(String time, String ml) {
        this.time = time;
        this.ml = ml;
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
