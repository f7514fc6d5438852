/*
 * Holds one scene run as listed in the log: which scene it belongs to (autoID), which log entry it
 * is (logID), the scene name, the result code, the repeat index and whether the repeat maximum was
 * reached, and the day and month it falls on.
 */
package com.sysato.aquarium2.model.intelligent;

/**
 * One run in the scene log. st is its time of day; day and month place it in the list.
 */
public class LogModel {
    private int autoID;
    private int logID;
    private String name;
    /**
     * code and isReachMax are ints taken as received; an absent value reads 0.
     */
    private int code;
    private int isReachMax;
    private int rptIndex;
    private String st;
    /**
     * day and month are the same strings that IntelligentLogModel compares, so a run can be
     * matched to its day header by comparing them.
     */
    private String day;
    private String month;

    public int getAutoID() {
        return autoID;
    }

    public void setAutoID(int autoID) {
        this.autoID = autoID;
    }

    public int getLogID() {
        return logID;
    }

    public void setLogID(int logID) {
        this.logID = logID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsReachMax() {
        return isReachMax;
    }

    public void setIsReachMax(int isReachMax) {
        this.isReachMax = isReachMax;
    }

    public int getRptIndex() {
        return rptIndex;
    }

    public void setRptIndex(int rptIndex) {
        this.rptIndex = rptIndex;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
