/*
 * Gson-style bean for a multiple switch's channels: detail holds the unit's channel count and the
 * channels in this reply. Each channel has its type, switch state, work mode and cycle settings,
 * an optional sensor-mode block with its conditions, and an optional next-plan block. liveState is
 * filled later from a live query and mPosition by the screen; mPosition is transient, so it never
 * comes from or goes back to JSON. Every value is stored as received, with no range checks.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of "cmd.search.mutil-switch.channel.self": the channels of a multiple switch, with each
 * channel's work mode settings.
 */
public class MutiSwitchChannelInfoModel {

    /**
     * Null when the reply has no detail object.
     */
    private DetailBeanX detail;

    public DetailBeanX getDetail() {
        return detail;
    }

    public void setDetail(DetailBeanX detail) {
        this.detail = detail;
    }

    /**
     * totalCount is the number of channels of the unit; a reply may carry only part of them.
     */
    public static class DetailBeanX {

        /**
         * Compare with channels.size() to see whether more channels remain: with totalCount 8 and
         * 4 channels here, 4 are still missing.
         */
        private int totalCount;
        /**
         * Null when the reply has no channels key.
         */
        private List<ChannelsBean> channels;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        /**
         * One channel. type 1 is a 220 V socket, 3 a DC 12 V output; workMode 1 sensor, 2 time
         * plan, 3 cycle. liveState is filled from the live query and mPosition (the shown number)
         * is set by the screen; neither comes with this reply.
         */
        public static class ChannelsBean {

            private String name;
            private String nickname;
            /**
             * Raw code stored as sent; values other than 1 and 3 pass through unchecked.
             */
            private int type;
            private int switchState;
            /**
             * Raw code, and it decides which of sensorMode, nextPlan or the cycle fields matter;
             * nothing here clears the others.
             */
            private int workMode;
            /**
             * Not transient, so it is 0 until set, and a liveState key in JSON would be read into
             * it.
             */
            private int liveState;
            /**
             * Stored as received, and nothing here works out which day of the cycle it is.
             */
            private int cycleDays;
            private String cycleStart;
            /**
             * Null when the reply omits it, whatever workMode says, so check before reading.
             */
            private SensorModeBean sensorMode;
            /**
             * Null when the reply omits it, so check before calling getS() or getE().
             */
            private NextPlanBean nextPlan;
            /**
             * Transient, so Gson skips it and it resets to 0 on every parse.
             */
            private transient int mPosition;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSwitchState() {
                return switchState;
            }

            public void setSwitchState(int switchState) {
                this.switchState = switchState;
            }

            public int getWorkMode() {
                return workMode;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }

            public int getLiveState() {
                return liveState;
            }

            public void setLiveState(int liveState) {
                this.liveState = liveState;
            }

            public int getCycleDays() {
                return cycleDays;
            }

            public void setCycleDays(int cycleDays) {
                this.cycleDays = cycleDays;
            }

            /**
             * First day of the cycle, "yyyy-MM-dd".
             */
            public String getCycleStart() {
                return cycleStart;
            }

            public void setCycleStart(String cycleStart) {
                this.cycleStart = cycleStart;
            }

            public SensorModeBean getSensorMode() {
                return sensorMode;
            }

            public void setSensorMode(SensorModeBean sensorMode) {
                this.sensorMode = sensorMode;
            }

            public NextPlanBean getNextPlan() {
                return nextPlan;
            }

            public void setNextPlan(NextPlanBean nextPlan) {
                this.nextPlan = nextPlan;
            }

            /**
             * Accessors are spelled getmPosition/setmPosition.
             */
            public int getmPosition() {
                return mPosition;
            }

            public void setmPosition(int mPosition) {
                this.mPosition = mPosition;
            }

            /**
             * Sensor mode: how the conditions combine, the action taken, and the delay, timeout
             * and repeat times in seconds.
             */
            public static class SensorModeBean {

                /**
                 * Raw int code, stored as sent.
                 */
                private int combinationMode;
                /**
                 * Raw int code, stored as sent.
                 */
                private int action;
                /**
                 * Seconds: 90 is one minute thirty, and a missing key leaves 0.
                 */
                private int keeptime;
                /**
                 * Seconds, and a missing key leaves 0.
                 */
                private int timeout;
                /**
                 * Seconds, and a missing key leaves 0.
                 */
                private int rpttime;
                /**
                 * A list of conditions; it shares the name detail with the outer field but not its
                 * type, and it may be null.
                 */
                private List<DetailBean> detail;

                public int getCombinationMode() {
                    return combinationMode;
                }

                public void setCombinationMode(int combinationMode) {
                    this.combinationMode = combinationMode;
                }

                public int getAction() {
                    return action;
                }

                public void setAction(int action) {
                    this.action = action;
                }

                public int getKeeptime() {
                    return keeptime;
                }

                public void setKeeptime(int keeptime) {
                    this.keeptime = keeptime;
                }

                public int getTimeout() {
                    return timeout;
                }

                public void setTimeout(int timeout) {
                    this.timeout = timeout;
                }

                public int getRpttime() {
                    return rpttime;
                }

                public void setRpttime(int rpttime) {
                    this.rpttime = rpttime;
                }

                public List<DetailBean> getDetail() {
                    return detail;
                }

                public void setDetail(List<DetailBean> detail) {
                    this.detail = detail;
                }

                /**
                 * One sensor condition: conditionMode 0 below low, 1 between low and high, 2
                 * above high. nick is copied from the sensor list by the screen.
                 */
                public static class DetailBean {

                    private String name;
                    /**
                     * Not in the reply itself, so null until the screen copies it in.
                     */
                    private String nick;
                    private int type;
                    /**
                     * With low 6.5 and high 8.0, a reading of 6.0 meets mode 0, 7.2 meets mode 1
                     * and 8.5 meets mode 2; the code stores only the code and checks nothing.
                     */
                    private int conditionMode;
                    /**
                     * Raw int, stored as sent.
                     */
                    private int pri;
                    /**
                     * No check that low ≤ high, or that either suits conditionMode.
                     */
                    private double low;
                    private double high;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getNick() {
                        return nick;
                    }

                    public void setNick(String nick) {
                        this.nick = nick;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public int getConditionMode() {
                        return conditionMode;
                    }

                    public void setConditionMode(int conditionMode) {
                        this.conditionMode = conditionMode;
                    }

                    public int getPri() {
                        return pri;
                    }

                    public void setPri(int pri) {
                        this.pri = pri;
                    }

                    public double getLow() {
                        return low;
                    }

                    public void setLow(double low) {
                        this.low = low;
                    }

                    public double getHigh() {
                        return high;
                    }

                    public void setHigh(double high) {
                        this.high = high;
                    }
                }
            }

            /**
             * The channel's next plan, "HH:mm:ss"; " " when there is none.
             */
            public static class NextPlanBean {

                /**
                 * s and e are stored as text, with no parsing or order check.
                 */
                private String s;
                private String e;

                /**
                 * A check for no plan has to match the single space, since " ".isEmpty() is false.
                 */
                public String getS() {
                    return s;
                }

                public void setS(String s) {
                    this.s = s;
                }

                public String getE() {
                    return e;
                }

                public void setE(String e) {
                    this.e = e;
                }
            }
        }
    }
}
