package com.sysato.aquarium2.model.bean;

/**
 * One custom dosing plan of an X4 channel: its start time ("HH:mm"), the amount (fluid, in ml,
 * kept as text), its position in the sorted list (index, from 0) and its number (sn, from 1).
 */
public class CustomerModel {

    /**
     * Kept as text, so arithmetic needs a parse first, and a value like "abc" is stored without
     * complaint.
     */
    private String fluid;
    /**
     * index and sn are separate fields, and nothing here keeps them in step.
     */
    private int index;
    private int sn;
    private String startTime;

    public String getFluid() {
        return fluid;
    }

    public void setFluid(String fluid) {
        this.fluid = fluid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    /**
     * Spelled getstartTime/setstartTime with a lowercase s, so callers must use this exact casing.
     */
    public String getstartTime() {
        return startTime;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }
}
