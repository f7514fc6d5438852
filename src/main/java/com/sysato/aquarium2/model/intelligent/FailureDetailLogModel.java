/*
 * Holds the outcome of a single action within one logged scene run; its strings are kept as
 * received, so st is not parsed into a time.
 */
package com.sysato.aquarium2.model.intelligent;

/**
 * One action of a logged run: code 0 done, else failed; type its ActionModel type; st its time;
 * act, unit and chan what was done and on which unit and channel.
 */
public class FailureDetailLogModel {
    /**
     * A missing code reads 0, which counts as done, so an entry without a code looks successful.
     */
    private int code;
    private int type;
    private String st;
    private String act;
    private String unit;
    private String chan;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getChan() {
        return chan;
    }

    public void setChan(String chan) {
        this.chan = chan;
    }
}
