/*
 * Gson-style bean for a titration pump's container-volume reply: detail.channels lists each
 * channel's name and the volume left, stored as received.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of search.titration-pump.channel-container-surplus-volume.
 */
public class ContainerSurplusvolumeModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * Null when the reply has no channels key.
         */
        private List<ChannelsBean> channels;

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        /**
         * One channel's container and the volume left in it, in ml.
         */
        public static class ChannelsBean {

            private String name;
            /**
             * A double, so a fraction such as 12.5 survives; a missing key leaves 0.0, which reads
             * the same as an empty container.
             */
            private double surplusVolume;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getSurplusVolume() {
                return surplusVolume;
            }

            public void setSurplusVolume(double surplusVolume) {
                this.surplusVolume = surplusVolume;
            }
        }
    }
}
