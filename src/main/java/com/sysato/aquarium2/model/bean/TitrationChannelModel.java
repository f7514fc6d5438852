/*
 * Holds a data tree of plain Serializable beans. The top object carries an int state and one
 * DetailBean, whose titrationPumpChannels list holds TitrationPumpChannelsBean entries, and each
 * entry has three nested lists of small records keyed by index. Apart from toString, every method
 * is a getter or setter that stores or returns values and references as given, so callers share
 * the same lists and nested objects rather than copies. Nothing validates or derives a value, so
 * any field that is never set keeps Java's default of 0, false or null. All nested types are
 * static and Serializable, so an instance can be serialized whole with no enclosing object.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's shape. Adding, removing or retyping a field then makes bytes serialized before that
 * change fail to deserialize.
 */
public class TitrationChannelModel implements Serializable {

    private int state;
    /**
     * detail stays null until setDetail is called, so chaining getDetail().getUserID() on a fresh
     * instance throws NullPointerException.
     */
    private DetailBean detail;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * String concatenation calls detail's toString, which prints each channel through
     * TitrationPumpChannelsBean.toString. A null detail prints as the text null instead of
     * throwing.
     */
    @Override
    public String toString() {
        return "TitrationChannelModel{" +
                "state=" + state +
                ", detail=" + detail +
                '}';
    }

    /**
     * The class is static, so it can be created and serialized without a TitrationChannelModel
     * instance. It must be Serializable because the outer model references it, and Java
     * serialization throws NotSerializableException on any non-Serializable object in the graph.
     */
    public static class DetailBean implements Serializable {

        private String userID;
        private int parmKey;
        private int resKey;
        private int totalCount;
        /**
         * The list is kept by reference and is null until set. For the model to serialize, the
         * List implementation itself must also be Serializable, as ArrayList is.
         */
        private List<TitrationPumpChannelsBean> titrationPumpChannels;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public int getParmKey() {
            return parmKey;
        }

        public void setParmKey(int parmKey) {
            this.parmKey = parmKey;
        }

        public int getResKey() {
            return resKey;
        }

        public void setResKey(int resKey) {
            this.resKey = resKey;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<TitrationPumpChannelsBean> getTitrationPumpChannels() {
            return titrationPumpChannels;
        }

        public void setTitrationPumpChannels(List<TitrationPumpChannelsBean> titrationPumpChannels) {
            this.titrationPumpChannels = titrationPumpChannels;
        }

        /**
         * Covers every DetailBean field. The channel list prints through List.toString, giving
         * bracketed elements in each element's own toString form, or the text null when unset.
         */
        @Override
        public String toString() {
            return "DetailBean{" +
                    "userID='" + userID + '\'' +
                    ", parmKey=" + parmKey +
                    ", resKey=" + resKey +
                    ", totalCount=" + totalCount +
                    ", titrationPumpChannels=" + titrationPumpChannels +
                    '}';
        }

        /**
         * Settings are mostly int, while dayValue, manualFluid, volume, surplusVolume and the
         * sensor readings are double. startTime, closeTime, createTime and weekWorkMode are
         * Strings stored exactly as given, so any parsing of them happens wherever they are read.
         */
        public static class TitrationPumpChannelsBean implements Serializable {

            private int id;
            private String name;
            private String nickname;
            private int switchState;
            private int rotation;
            private int autoModeSwitchState;
            private int isUseCustom;
            private int workMode;
            private String weekWorkMode;
            private double dayValue;
            private int loopTimes;
            private String startTime;
            private String closeTime;
            private double manualFluid;
            private double volume;
            private double surplusVolume;
            private int controlQuantity;
            private int preventChemTime;
            private String createTime;
            private int mode;
            /**
             * Each element of these three lists carries its own index field. Nothing here checks
             * that those indexes are unique, ordered or equal to list positions, or that the three
             * lists have matching lengths.
             */
            private List<ControlQuantityPwmBean> controlQuantityPwm;
            private List<ControlQuantity10mlTimeBean> controlQuantity10mlTime;
            private List<CustomParamsBean> customParams;

            //sensor
            private String sensorname;  //传感器名字
            private int sensorswitchstate;  //传感器状态
            private double sensorHigh;  //传感器高
            private double sensorLow;  //传感器低
            private double sensorLive; //传感器live
            /**
             * The initializer sets the same value Java gives a boolean by default. toString does
             * not include this field.
             */
            private boolean isF4 = false;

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

            public int getRotation() {
                return rotation;
            }

            public void setRotation(int rotation) {
                this.rotation = rotation;
            }

            public int getAutoModeSwitchState() {
                return autoModeSwitchState;
            }

            public void setAutoModeSwitchState(int autoModeSwitchState) {
                this.autoModeSwitchState = autoModeSwitchState;
            }

            public int getIsUseCustom() {
                return isUseCustom;
            }

            public void setIsUseCustom(int isUseCustom) {
                this.isUseCustom = isUseCustom;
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

            /**
             * Boxes the primitive field into a Double on every call, so the result is never null;
             * an unset field returns 0.0.
             */
            public Double getManualFluid() {
                return manualFluid;
            }

            /**
             * This overload auto-unboxes its argument, so passing a null Double throws
             * NullPointerException. A Double object such as Double.valueOf(2.5) selects this
             * overload over the primitive one.
             */
            public void setManualFluid(Double manualFluid) {
                this.manualFluid = manualFluid;
            }

            public double getVolume() {
                return volume;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }

            public double getSurplusVolume() {
                return surplusVolume;
            }

            public void setSurplusVolume(double surplusVolume) {
                this.surplusVolume = surplusVolume;
            }

            public int getControlQuantity() {
                return controlQuantity;
            }

            public void setControlQuantity(int controlQuantity) {
                this.controlQuantity = controlQuantity;
            }

            public int getPreventChemTime() {
                return preventChemTime;
            }

            public void setPreventChemTime(int preventChemTime) {
                this.preventChemTime = preventChemTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            /**
             * Primitive arguments resolve to this overload, because widening is tried before
             * boxing. setManualFluid(2.5) stores 2.5, and setManualFluid(3) widens the int and
             * stores 3.0.
             */
            public void setManualFluid(double manualFluid) {
                this.manualFluid = manualFluid;
            }

            public String getSensorname() {
                return sensorname;
            }

            public void setSensorname(String sensorname) {
                this.sensorname = sensorname;
            }

            public int getSensorswitchstate() {
                return sensorswitchstate;
            }

            public void setSensorswitchstate(int sensorswitchstate) {
                this.sensorswitchstate = sensorswitchstate;
            }

            public double getSensorHigh() {
                return sensorHigh;
            }

            public void setSensorHigh(double sensorHigh) {
                this.sensorHigh = sensorHigh;
            }

            public double getSensorLow() {
                return sensorLow;
            }

            public void setSensorLow(double sensorLow) {
                this.sensorLow = sensorLow;
            }

            public double getSensorLive() {
                return sensorLive;
            }

            public void setSensorLive(double sensorLive) {
                this.sensorLive = sensorLive;
            }

            public boolean isF4() {
                return isF4;
            }

            public void setF4(boolean f4) {
                isF4 = f4;
            }

            public List<ControlQuantityPwmBean> getControlQuantityPwm() {
                return controlQuantityPwm;
            }

            /**
             * Keeps the caller's list reference, so later changes the caller makes to that list
             * show through getControlQuantityPwm.
             */
            public void setControlQuantityPwm(List<ControlQuantityPwmBean> controlQuantityPwm) {
                this.controlQuantityPwm = controlQuantityPwm;
            }

            public List<ControlQuantity10mlTimeBean> getControlQuantity10mlTime() {
                return controlQuantity10mlTime;
            }

            public void setControlQuantity10mlTime(List<ControlQuantity10mlTimeBean> controlQuantity10mlTime) {
                this.controlQuantity10mlTime = controlQuantity10mlTime;
            }

            public List<CustomParamsBean> getCustomParams() {
                return customParams;
            }

            public void setCustomParams(List<CustomParamsBean> customParams) {
                this.customParams = customParams;
            }

            /** Not in the reply: the channel settings presenter stores the customParams array's text here. */
            private String customParam;

            public String getCustomParam() {
                return customParam;
            }

            /**
             * Only stores the String. It neither parses it into customParams nor updates that
             * list, so the two agree only when callers set both.
             */
            public void setCustomParam(String customParam) {
                this.customParam = customParam;
            }

            /**
             * Omits mode, customParam, isF4 and every sensor field, so log output built from it
             * won't show them. The three list element types don't override toString, so each
             * element prints as its class name, an @ sign and a hex hash code.
             */
            @Override
            public String toString() {
                return "TitrationPumpChannelsBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", switchState=" + switchState +
                        ", rotation=" + rotation +
                        ", autoModeSwitchState=" + autoModeSwitchState +
                        ", isUseCustom=" + isUseCustom +
                        ", workMode=" + workMode +
                        ", weekWorkMode='" + weekWorkMode + '\'' +
                        ", dayValue=" + dayValue +
                        ", loopTimes=" + loopTimes +
                        ", startTime='" + startTime + '\'' +
                        ", closeTime='" + closeTime + '\'' +
                        ", manualFluid=" + manualFluid +
                        ", volume=" + volume +
                        ", surplusVolume=" + surplusVolume +
                        ", controlQuantity=" + controlQuantity +
                        ", preventChemTime=" + preventChemTime +
                        ", createTime='" + createTime + '\'' +
                        ", controlQuantityPwm=" + controlQuantityPwm +
                        ", controlQuantity10mlTime=" + controlQuantity10mlTime +
                        ", customParams=" + customParams +
                        '}';
            }

            /**
             * Pairs an int index with an int pwm. An element whose setters are never called reads
             * as index 0, pwm 0.
             */
            public static class ControlQuantityPwmBean implements Serializable {

                private int index;
                private int pwm;

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public int getPwm() {
                    return pwm;
                }

                public void setPwm(int pwm) {
                    this.pwm = pwm;
                }
            }

            public static class ControlQuantity10mlTimeBean implements Serializable {

                private int index;
                /**
                 * Unlike the other numeric fields in this file, time is a boxed Double and can be
                 * null. Unboxing a null time into a primitive double throws NullPointerException.
                 */
                private Double time;

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public Double getTime() {
                    return time;
                }

                public void setTime(Double time) {
                    this.time = time;
                }
            }

            public static class CustomParamsBean implements Serializable {

                private int index;
                private String startTime;
                /**
                 * fluid is an int, unlike the channel's double amounts. Storing a fractional value
                 * needs an explicit cast that truncates toward zero, so (int) 2.7 stores 2.
                 */
                private int fluid;

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public int getFluid() {
                    return fluid;
                }

                public void setFluid(int fluid) {
                    this.fluid = fluid;
                }
            }
        }
    }
}
