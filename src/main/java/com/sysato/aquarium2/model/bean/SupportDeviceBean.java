/*
 * Holds the device catalogue as a detail that wraps a list of device entries, each with a display
 * name, model text, numeric codes and an optional link. Only the entry type is Serializable, so a
 * single chosen device can travel on its own through Java serialization while the wrapper types
 * cannot.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The catalogue of devices that can be added, from "cmd.search.support.device.list".
 */
public class SupportDeviceBean {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        /**
         * Returned as stored and null until set; its order is whatever the list holds, since
         * nothing here sorts by seq.
         */
        private List<DevicesBean> devices;

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        /**
         * One device model: deviceType is the kind of unit, modelID the model within it, seq its place
         * in the catalogue and link an optional shop page.
         */
        public static class DevicesBean implements Serializable {
            private String model;
            private String showName;
            /**
             * Only stored here. To show the catalogue in order, sort by it: entries with seq 3, 1
             * and 2 come out as 1, 2 and 3.
             */
            private int seq;
            private int modelID;
            private int deviceType;
            private int mid;
            /**
             * Null for a model that has no shop page, so check it before building anything from
             * it.
             */
            private String link;

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public int getModelID() {
                return modelID;
            }

            public void setModelID(int modelID) {
                this.modelID = modelID;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public int getMid() {
                return mid;
            }

            public void setMid(int mid) {
                this.mid = mid;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
