/*
 * Describes the sensors of one sensor unit: the reply wraps a DetailBean with a count and a list
 * of SensorsBean entries. Each entry carries identity (id, name, nickname, group, unit), state
 * codes, the alarm range and the latest value, plus a check flag that starts false. Only
 * SensorsBean is Serializable, so a single sensor can be passed on through Java serialization
 * while the reply and its DetailBean cannot.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sensors of a sensor unit, from "cmd.search.sensor.self".
 */
public class SensorChannleBean {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        /**
         * Stored as received, not derived from sensors.
         */
        private int totalCount;
        private List<SensorsBean> sensors;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, so setting check on its items changes this reply's
         * sensors.
         */
        public List<SensorsBean> getSensors() {
            return sensors;
        }

        public void setSensors(List<SensorsBean> sensors) {
            this.sensors = sensors;
        }

        /**
         * One sensor: type is what it measures, rtState its state, low/high its alarm range; check
         * marks it in a selection.
         */
        public static class SensorsBean implements Serializable {
            private int id;
            private String name;
            private String nickname;
            /**
             * Kept as text; an absent group is null.
             */
            private String group;
            /**
             * Each sensor carries its own unitName and unitNick, so they travel with it when it is
             * passed on alone.
             */
            private String unitName;
            private String unitNick;
            private int type;
            /**
             * switchState, isAlarm and rtState are int codes that read as 0 when absent. Nothing
             * here checks their range.
             */
            private int switchState;
            private int isAlarm;
            private int rtState;
            /**
             * high and low read 0.0 when absent, which cannot be told apart from a real bound of
             * zero.
             */
            private double high;
            private double low;
            /**
             * Nothing here compares liveValue with low and high. For example, with low 24.0, high
             * 28.0 and liveValue 29.5, a caller would find it 1.5 above high.
             */
            private double liveValue;
            /**
             * Starts false in each new bean. setCheck changes it, and nothing here resets it.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUnitNick() {
                return unitNick;
            }

            public void setUnitNick(String unitNick) {
                this.unitNick = unitNick;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSwitchState() {
                return switchState;
            }

            public void setSwitchState(int switchState) {
                this.switchState = switchState;
            }

            public int getIsAlarm() {
                return isAlarm;
            }

            public void setIsAlarm(int isAlarm) {
                this.isAlarm = isAlarm;
            }

            public int getRtState() {
                return rtState;
            }

            public void setRtState(int rtState) {
                this.rtState = rtState;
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

            public double getLiveValue() {
                return liveValue;
            }

            public void setLiveValue(double liveValue) {
                this.liveValue = liveValue;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
