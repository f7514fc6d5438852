/*
 * Lists the channels of one power unit: the reply wraps a DetailBean holding a count and ChansBean
 * entries. Each entry pairs a channel name with a measurement type code. Accessors store and
 * return fields unchanged.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * The channels of a power unit, from "cmd.search.power-monitor.channel".
 */
public class PowerMonitorModel {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        /**
         * Stored as received and never recomputed from chans.
         */
        private int totalCount;
        private List<ChansBean> chans;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ChansBean> getChans() {
            return chans;
        }

        public void setChans(List<ChansBean> chans) {
            this.chans = chans;
        }

        /**
         * One channel: type 1 kWh, 2 V, 3 A, 4 W, 5 kg CO2, 6 power factor.
         */
        public static class ChansBean {
            private String name;
            /**
             * An absent type reads as 0, which is none of the codes 1 to 6. A caller mapping codes
             * to units therefore needs a fallback.
             */
            private int type;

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
        }
    }
}
