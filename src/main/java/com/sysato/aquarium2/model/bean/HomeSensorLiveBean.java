/*
 * Gson-style bean for the home sensors: a count and a list of SensorsBean. Each sensor carries its
 * id, home index, names, unit id, switch and state codes, alarm flag, live value and alarm bounds.
 * Every field is stored as received and changed only through setters, and no method compares
 * values with bounds.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * The sensors shown on the device home, from "cmd.search.home.sensor".
 */
public class HomeSensorLiveBean {
    /**
     * A separate field from sensors, and nothing keeps it equal to sensors.size().
     */
    private int totalCount;
    /**
     * Null when the reply has no sensors key.
     */
    private List<SensorsBean> sensors;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SensorsBean> getSensors() {
        return sensors;
    }

    public void setSensors(List<SensorsBean> sensors) {
        this.sensors = sensors;
    }

    /**
     * One home sensor of a sensor unit: index is its place on the home, st its state, liveValue its
     * last value and low/high its alarm range.
     */
    public static class SensorsBean {
        private int id;
        /**
         * A missing key gives 0, the same as a sensor placed first.
         */
        private int index;
        private String name;
        private String nick;
        private String unitName;
        /**
         * unitName and unitID are independent fields, and nothing checks that they agree.
         */
        private int unitID;
        private int switchState;
        private int st;
        private int type;
        /**
         * Raw int flag as sent, and nothing here derives it from liveValue.
         */
        private int isAlarm;
        /**
         * A missing key leaves 0.0, which reads the same as a real zero reading.
         */
        private double liveValue;
        /**
         * With low 24.0 and high 28.0, a liveValue of 29.5 lies above the range, but no code here
         * compares them; there is also no check that low ≤ high.
         */
        private double high;
        private double low;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getUnitID() {
            return unitID;
        }

        public void setUnitID(int unitID) {
            this.unitID = unitID;
        }

        public int getSwitchState() {
            return switchState;
        }

        public void setSwitchState(int switchState) {
            this.switchState = switchState;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsAlarm() {
            return isAlarm;
        }

        public void setIsAlarm(int isAlarm) {
            this.isAlarm = isAlarm;
        }

        public double getLiveValue() {
            return liveValue;
        }

        public void setLiveValue(double liveValue) {
            this.liveValue = liveValue;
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
