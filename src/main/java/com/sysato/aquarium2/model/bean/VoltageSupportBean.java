/*
 * Holds the devices a voltage channel can drive as a wrapper, a DetailBean with a count and a
 * list, and one DevicesBean per device. None of the types is Serializable, so they cannot go into
 * an Intent as Serializable extras.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of "cmd.search.vcm.support.device": the devices a voltage channel can drive, each with
 * its suggested strength band in percent.
 */
public class VoltageSupportBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * Stored as given and never checked against the size of devices.
         */
        private int totalCount;
        private List<DevicesBean> devices;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        public static class DevicesBean {

            private int id;
            private String name;
            /**
             * minInt and maxInt bound the band, so 30 and 70 suggest strengths from 30 to 70
             * percent; nothing here checks that minInt is at most maxInt.
             */
            private int minInt;
            private int maxInt;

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

            public int getMinInt() {
                return minInt;
            }

            public void setMinInt(int minInt) {
                this.minInt = minInt;
            }

            public int getMaxInt() {
                return maxInt;
            }

            public void setMaxInt(int maxInt) {
                this.maxInt = maxInt;
            }
        }
    }
}
