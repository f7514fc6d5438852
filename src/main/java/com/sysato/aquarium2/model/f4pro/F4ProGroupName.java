/*
 * Plain bean filled field by field through setters; nothing links index to name, so callers keep
 * them consistent.
 */
package com.sysato.aquarium2.model.f4pro;

/**
 * One pump channel as the app keeps it in MyApplication's channel name list: its position, its
 * channel name ("unit-i"), its nickname (groupName) and its flow coefficient.
 */
public class F4ProGroupName {

    private int index;
    private String name;
    private String groupName;
    /**
     * Stored as a double with no range check; 0 when never set.
     */
    private double coeff;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public double getCoeff() {
        return coeff;
    }

    public void setCoeff(double coeff) {
        this.coeff = coeff;
    }
}
