/*
 * Gson-style bean for the device-list reply: a detail object that holds a list of units. Each unit
 * carries the fields the server sends, plus online and needUpdate, which the app sets on each row.
 * All fields are mutable through plain setters, and nothing checks their ranges.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * The devices added to a controller, from "cmd.search.added.device.list" ({detail:{units}}).
 */
public class AddedDeivceModel {
    /**
     * Null when the reply has no detail object, so read getDetail() before getUnits().
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        /**
         * Null when the reply has no units key, and nothing here replaces it with an empty list.
         */
        private List<UnitsBean> units;

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        /**
         * One device: its serial name, nickname, deviceType and channel count, its switch and run
         * state (rtState -101 is offline). online and needUpdate are set for the controller row.
         */
        public static class UnitsBean {
            private String name;
            /**
             * Defaults to 0 when the key is missing.
             */
            private int channelCount;
            private int deviceType;
            /**
             * Kept as raw text, and nothing in this class parses it.
             */
            private String indvParm;
            private String nickname;
            private int switchState;
            /**
             * A missing key leaves 0 here rather than -101, so an absent state does not read as
             * offline.
             */
            private int rtState;
            /**
             * online and needUpdate are ordinary, non-transient fields, so they start false and a
             * serializer would read or write them like the server fields.
             */
            private boolean online;
            private boolean needUpdate;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getChannelCount() {
                return channelCount;
            }

            public void setChannelCount(int channelCount) {
                this.channelCount = channelCount;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public String getIndvParm() {
                return indvParm;
            }

            public void setIndvParm(String indvParm) {
                this.indvParm = indvParm;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getSwitchState() {
                return switchState;
            }

            public void setSwitchState(int switchState) {
                this.switchState = switchState;
            }

            public int getRtState() {
                return rtState;
            }

            public void setRtState(int rtState) {
                this.rtState = rtState;
            }

            public boolean isOnline() {
                return online;
            }

            public void setOnline(boolean online) {
                this.online = online;
            }

            public boolean isNeedUpdate() {
                return needUpdate;
            }

            public void setNeedUpdate(boolean needUpdate) {
                this.needUpdate = needUpdate;
            }
        }
    }
}
