/*
 * One alarm record: flat fields name where it came from (the unit, controller and channel, each by
 * name and nick), and a nested DescriptionBean holds the values. Both classes are Serializable, so
 * a whole alarm, description included, can go through Java serialization. That holds only while
 * every nested field type stays Serializable; otherwise writing throws NotSerializableException.
 * Accessors pass values straight through.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;

/**
 * One alarm of the history, from "cmd.search.history-alarm.time": type 0 a channel, 1 a device,
 * 2 a scene; createTime "yyyy-MM-dd HH:mm:ss"; isread 0 unread.
 */
public class NewAlarmBean implements Serializable {
    private int id;
    /**
     * An absent type reads as 0 and so looks like a channel alarm.
     */
    private int type;
    private int alarmType;
    /**
     * Kept as text and never parsed here, so a malformed time shows up only where a caller parses
     * it.
     */
    private String createTime;
    private String unitName;
    private int unitType;
    private String unitNick;
    private String ctrName;
    private String ctrNick;
    private String chanName;
    private String chanNick;
    private int chanType;
    /**
     * An absent isread defaults to 0, so a record without it counts as unread.
     */
    private int isread;
    /**
     * Null when the reply has no description, so callers reading live, high or low must check it
     * first.
     */
    private DescriptionBean description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getUnitNick() {
        return unitNick;
    }

    public void setUnitNick(String unitNick) {
        this.unitNick = unitNick;
    }

    public String getCtrName() {
        return ctrName;
    }

    public void setCtrName(String ctrName) {
        this.ctrName = ctrName;
    }

    public String getCtrNick() {
        return ctrNick;
    }

    public void setCtrNick(String ctrNick) {
        this.ctrNick = ctrNick;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public String getChanNick() {
        return chanNick;
    }

    public void setChanNick(String chanNick) {
        this.chanNick = chanNick;
    }

    public int getChanType() {
        return chanType;
    }

    public void setChanType(int chanType) {
        this.chanType = chanType;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public DescriptionBean getDescription() {
        return description;
    }

    public void setDescription(DescriptionBean description) {
        this.description = description;
    }

    /**
     * The value that raised the alarm and the range it left.
     */
    public static class DescriptionBean implements Serializable {
        /**
         * Example: live 31.0 with low 22.0 and high 30.0 is 1.0 above high. Nothing here does that
         * comparison.
         */
        private double live;
        private double high;
        /**
         * Absent bounds read 0.0, which cannot be told apart from a real bound of zero.
         */
        private double low;

        public double getLive() {
            return live;
        }

        public void setLive(double live) {
            this.live = live;
        }

        public double getHigh() {
            return high;
        }

        public void setHigh(double high) {
            this.high = high;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }
    }
}
