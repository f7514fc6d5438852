/*
 * Holds one channel's dosing state and schedule as plain fields with getters and setters, and is
 * Serializable so the whole channel can go between screens. Every field is a String or a
 * primitive, which lets serialization work without any further Serializable classes.
 */
package com.sysato.aquarium2.model.f4pro;

import java.io.Serializable;

/**
 * One channel of the remotedp channel list. ddWeek is the cycle mode: 254 means weekly, with the
 * days in week ("1,0,1,..."); any other value is a cycle of that many days from startTime.
 */
public class F4ProInfo implements Serializable {

    private String name;
    private int index;
    private String nick;
    private int manualSwitch;
    /**
     * The amounts are doubles; values like 0.1 have no exact double form, so sums can show small
     * errors when printed unrounded.
     */
    private double dayTotal;
    private double solutionTotal;
    private double solutionRemain;
    private double flowNum;
    /**
     * For example ddWeek 3 means a cycle of every 3 days counted from startTime, while 254
     * switches to the week string.
     */
    private int ddWeek;
    /**
     * Read only when ddWeek is 254; splitting "1,0,1,0,0,0,0" on "," gives seven flags, where each
     * 1 marks a selected day.
     */
    private String week;
    private String startTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getManualSwitch() {
        return manualSwitch;
    }

    public void setManualSwitch(int manualSwitch) {
        this.manualSwitch = manualSwitch;
    }

    public double getDayTotal() {
        return dayTotal;
    }

    public void setDayTotal(double dayTotal) {
        this.dayTotal = dayTotal;
    }

    public double getSolutionTotal() {
        return solutionTotal;
    }

    public void setSolutionTotal(double solutionTotal) {
        this.solutionTotal = solutionTotal;
    }

    public double getSolutionRemain() {
        return solutionRemain;
    }

    public void setSolutionRemain(double solutionRemain) {
        this.solutionRemain = solutionRemain;
    }

    public double getFlowNum() {
        return flowNum;
    }

    public void setFlowNum(double flowNum) {
        this.flowNum = flowNum;
    }

    public int getDdWeek() {
        return ddWeek;
    }

    public void setDdWeek(int ddWeek) {
        this.ddWeek = ddWeek;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
