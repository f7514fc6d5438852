/*
 * Lists device models: the reply wraps a DetailBean with a list of DevicesBean entries, each
 * holding a model, a name to show and a seq number. Accessors pass values through unchanged.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.keyword.search.support.device.: the device models that have tutorials.
 */
public class SearchDeviceBean {
    private DetailBean detail;

    public static class DetailBean {
        private List<DevicesBean> devices;

        public static class DevicesBean {
            private String model;
            /**
             * Kept apart from model, so setting one leaves the other as it was.
             */
            private String showName;
            /**
             * Stored as given. The list keeps its received order, and nothing here sorts by seq.
             */
            private int seq;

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
        }

        /**
         * Returns the stored list itself; it is null when the reply has none.
         */
        public List<DevicesBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }
}
