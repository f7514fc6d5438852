/*
 * Carries sensor history samples: the reply wraps a DetailBean with a count and a list of
 * SensorsBean rows. Each row holds its own low and high next to live, so every sample can be
 * checked against the range stored with it. Accessors store and return fields unchanged.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * The history of sensors, from "cmd.search.sensor.history-state": one row per sample, with its
 * value (live), the alarm range at that time and its createTime ("yyyy-MM-dd HH:mm:ss").
 */
public class SensorHistoryStatusModel {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        /**
         * Stored as received; nothing keeps it equal to sensors.size().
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
         * Returns the stored list itself; it is null when the reply has no rows.
         */
        public List<SensorsBean> getSensors() {
            return sensors;
        }

        public void setSensors(List<SensorsBean> sensors) {
            this.sensors = sensors;
        }

        /**
         * One sample: id and index its place in the reply, type the sensor's type.
         */
        public static class SensorsBean {
            private int id;
            /**
             * id and index are separate ints, and each reads 0 when absent.
             */
            private int index;
            private int type;
            private String name;
            /**
             * Kept as text. Because the format is fixed width, string order equals time order:
             * within one day, a time of 08:00:00 sorts before 20:00:00.
             */
            private String createTime;
            /**
             * Example: live 31.0 with low 22.0 and high 30.0 lies 1.0 above high. Nothing here
             * does that comparison.
             */
            private double live;
            private double low;
            private double high;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getLive() {
                return live;
            }

            public void setLive(double live) {
                this.live = live;
            }

            public double getLow() {
                return low;
            }

            public void setLow(double low) {
                this.low = low;
            }

            public double getHigh() {
                return high;
            }

            public void setHigh(double high) {
                this.high = high;
            }
        }
    }
}
