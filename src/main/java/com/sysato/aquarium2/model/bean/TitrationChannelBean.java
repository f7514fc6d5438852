package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of search.titration-pump.channel.self, as the channel settings screen reads it. It
 * follows TitrationChannelModel, and its channel bean also carries the custom plans as text.
 */
public class TitrationChannelBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        private List<TitrationPumpChannelsBean> titrationPumpChannels;

        public List<TitrationPumpChannelsBean> getTitrationPumpChannels() {
            return titrationPumpChannels;
        }

        public void setTitrationPumpChannels(List<TitrationPumpChannelsBean> titrationPumpChannels) {
            this.titrationPumpChannels = titrationPumpChannels;
        }

        /**
         * One channel's automatic and custom settings. customParam is not in the reply: the
         * presenter fills it with the text of the channel's customParams array.
         */
        public static class TitrationPumpChannelsBean {

            private int autoModeSwitchState;
            private int workMode;
            private String weekWorkMode;
            private double dayValue;
            private int loopTimes;
            private String startTime;
            private String closeTime;
            private String customParam;

            public int getAutoModeSwitchState() {
                return autoModeSwitchState;
            }

            public void setAutoModeSwitchState(int autoModeSwitchState) {
                this.autoModeSwitchState = autoModeSwitchState;
            }

            public int getWorkMode() {
                return workMode;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }

            public String getWeekWorkMode() {
                return weekWorkMode;
            }

            public void setWeekWorkMode(String weekWorkMode) {
                this.weekWorkMode = weekWorkMode;
            }

            public double getDayValue() {
                return dayValue;
            }

            public void setDayValue(double dayValue) {
                this.dayValue = dayValue;
            }

            public int getLoopTimes() {
                return loopTimes;
            }

            public void setLoopTimes(int loopTimes) {
                this.loopTimes = loopTimes;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public String getCustomParam() {
                return customParam;
            }

            public void setCustomParam(String customParam) {
                this.customParam = customParam;
            }
        }
    }
}
