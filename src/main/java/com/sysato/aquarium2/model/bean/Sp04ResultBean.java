/*
 * Carries the reply to a work-mode change as a list of per-channel entries, each holding up to
 * four mode blocks. The blocks are the same nested types the channel model uses, so a returned
 * block can be set straight into a channel bean without copying it field by field.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of set.yun-pump.channel.workmode: the parameters of the new mode, per channel.
 */
public class Sp04ResultBean {

    /**
     * Null until set. A ChansBean holds no channel name, so this reply alone does not say which
     * channel an entry belongs to.
     */
    private List<ChansBean> chans;

    public List<ChansBean> getChans() {
        return chans;
    }

    public void setChans(List<ChansBean> chans) {
        this.chans = chans;
    }

    /**
     * The parameter block of the mode the channel was switched to; the others are null.
     */
    public static class ChansBean {

        private Sp04PumpModel.DetailBeanX.ChannelsBean.SingleModeBean singleMode;
        private Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean sensorMode;
        private Sp04PumpModel.DetailBeanX.ChannelsBean.TimeModeBean timeMode;
        private Sp04PumpModel.DetailBeanX.ChannelsBean.VolModeBean volMode;

        public Sp04PumpModel.DetailBeanX.ChannelsBean.SingleModeBean getSingleMode() {
            return singleMode;
        }

        public void setSingleMode(Sp04PumpModel.DetailBeanX.ChannelsBean.SingleModeBean singleMode) {
            this.singleMode = singleMode;
        }

        /**
         * Here the accessor is spelled getSensorMode, while ChannelsBean uses setSensroMode, so
         * moving this block across needs those two differently spelled calls.
         */
        public Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean getSensorMode() {
            return sensorMode;
        }

        public void setSensorMode(Sp04PumpModel.DetailBeanX.ChannelsBean.SensorModeBean sensorMode) {
            this.sensorMode = sensorMode;
        }

        public Sp04PumpModel.DetailBeanX.ChannelsBean.TimeModeBean getTimeMode() {
            return timeMode;
        }

        public void setTimeMode(Sp04PumpModel.DetailBeanX.ChannelsBean.TimeModeBean timeMode) {
            this.timeMode = timeMode;
        }

        public Sp04PumpModel.DetailBeanX.ChannelsBean.VolModeBean getVolMode() {
            return volMode;
        }

        public void setVolMode(Sp04PumpModel.DetailBeanX.ChannelsBean.VolModeBean volMode) {
            this.volMode = volMode;
        }
    }
}
