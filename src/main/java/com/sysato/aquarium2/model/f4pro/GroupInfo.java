/*
 * Plain bean describing one plan group, filled field by field, with its times kept as text.
 */
package com.sysato.aquarium2.model.f4pro;

/**
 * One plan group of a channel: its index, name, time span ("HH:mm"), number of plans and the
 * amount those plans add.
 */
public class GroupInfo {

    private int groupIndex;
    private String name;
    /**
     * Two-digit "HH:mm" strings compare in clock order, so "08:30" sorts before "14:00"; nothing
     * here checks that start comes before end.
     */
    private String startTime;
    private String endTime;
    /**
     * planNum and addAmount are stored as given and never recomputed from a plan list.
     */
    private int planNum;
    /**
     * A float, so an amount like 0.1 is not stored exactly and needs rounding when shown.
     */
    private float addAmount;

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getPlanNum() {
        return planNum;
    }

    public void setPlanNum(int planNum) {
        this.planNum = planNum;
    }

    public float getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(float addAmount) {
        this.addAmount = addAmount;
    }
}
