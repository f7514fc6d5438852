/*
 * Lists sensors grouped by unit, one level shallower than the other replies: the count and the
 * sensorUnits list sit directly on the outer class, with no detail wrapper. Each SensorUnitsBean
 * names a unit and holds its SensorsBean entries, each with a type and an alarm range. Only
 * SensorsBean is Serializable, so a sensor can be passed on alone while its unit and the outer
 * list cannot.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sensors of every sensor unit, from "cmd.search.sensor.list".
 */
public class SensorListBean {
    /**
     * Stored as received; nothing here ties it to the size of either list.
     */
    private int totalCount;
    private List<SensorUnitsBean> sensorUnits;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list itself; it is null when the reply has none.
     */
    public List<SensorUnitsBean> getSensorUnits() {
        return sensorUnits;
    }

    public void setSensorUnits(List<SensorUnitsBean> sensorUnits) {
        this.sensorUnits = sensorUnits;
    }

    public static class SensorUnitsBean {
        private String unitName;
        private String unitNickname;
        /**
         * A SensorsBean here has no unit field, unlike the sensor in the single-unit reply.
         * Passing one on alone therefore loses which unit it came from.
         */
        private List<SensorsBean> sensors;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitNickname() {
            return unitNickname;
        }

        public void setUnitNickname(String unitNickname) {
            this.unitNickname = unitNickname;
        }

        public List<SensorsBean> getSensors() {
            return sensors;
        }

        public void setSensors(List<SensorsBean> sensors) {
            this.sensors = sensors;
        }

        public static class SensorsBean implements Serializable {
            private int id;
            private String name;
            private String nickname;
            private int type;
            /**
             * high and low read 0.0 when absent, so a real zero bound and a missing one look the
             * same.
             */
            private double high;
            private double low;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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
}
