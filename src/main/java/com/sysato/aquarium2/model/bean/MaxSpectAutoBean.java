/*
 * Holds one timed entry: an index, an hour and a minute, a mode code and two setting strings named
 * mainlamp and atrgb. The fields are package-private, and nothing checks their range, so hr and
 * min accept any int.
 */
package com.sysato.aquarium2.model.bean;

public class MaxSpectAutoBean {
    int index;
    int hr;
    int min;
    String  mainlamp;
    int atmode;
    String  atrgb;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getMainlamp() {
        return mainlamp;
    }

    public void setMainlamp(String mainlamp) {
        this.mainlamp = mainlamp;
    }

    public int getAtmode() {
        return atmode;
    }

    public void setAtmode(int atmode) {
        this.atmode = atmode;
    }

    public String getAtrgb() {
        return atrgb;
    }

    public void setAtrgb(String atrgb) {
        this.atrgb = atrgb;
    }
}
