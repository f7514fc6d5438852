/*
 * Holds a live-state reply as nested beans: the model wraps one detail, whose list holds one name
 * and live value per sensor.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of search.sensor.live-state, as the pump screens read it.
 */
public class SensorLiveModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * Stays null until setSensors is called, so getSensors can return null.
         */
        private List<SensorsBean> sensors;

        public List<SensorsBean> getSensors() {
            return sensors;
        }

        public void setSensors(List<SensorsBean> sensors) {
            this.sensors = sensors;
        }

        /**
         * One sensor's name and live value.
         */
        public static class SensorsBean {

            private String name;
            /**
             * A primitive double, so a sensor whose value was never set reads as 0.0 rather than
             * null.
             */
            private double liveValue;

            public String getName() {
                return name;
            }

            public double getLiveValue() {
                return liveValue;
            }

            public void setLiveValue(double liveValue) {
                this.liveValue = liveValue;
            }
        }
    }
}
