/*
 * Describes each sensor as a plain carrier: the model wraps a detail that holds a list of entries,
 * and each entry has a name, a type code, a switch state and high and low alarm limits. There is
 * no logic here, and every getter returns the stored object itself.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of search.sensor.self, as the pump screens read it.
 */
public class SensorModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        private List<SensorsBean> sensors;

        /**
         * Null until set, and returned as stored, so edits made through the returned list change
         * this model.
         */
        public List<SensorsBean> getSensors() {
            return sensors;
        }

        public void setSensors(List<SensorsBean> sensors) {
            this.sensors = sensors;
        }

        /**
         * One sensor: its name, its type (1 liquid level, 5 temperature), its switch state and its
         * alarm thresholds.
         */
        public static class SensorsBean {

            private String name;
            /**
             * Kept as a plain int that starts at 0; no check here limits it to the known codes.
             */
            private int type;
            private int switchState;
            /**
             * Stored as given, and nothing here checks that low is below high. With low 24.0 and
             * high 28.0, a reading of 29.5 is above high and a reading of 23.0 is below low.
             */
            private double high;
            private double low;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
