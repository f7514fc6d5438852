/*
 * Holds the channel list of an SP04 pump as a tree of plain carriers. The model wraps a detail
 * with the channel count and the channel beans, and each channel bean keeps its settings, its run
 * fields and four mode parameter blocks. workMode says which block is in force, but the blocks are
 * independent objects, so changing workMode alone neither fills nor clears any of them. None of
 * the types has logic, and every getter returns the stored object itself, so edits through a
 * returned list or block change this model.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of search.yun-pump.channel.self: the channels of an SP04 pump. The channel beans go
 * through intents, so every nested type is Serializable.
 */
public class Sp04PumpModel implements Serializable {

    /**
     * Null until set. None of these classes declares serialVersionUID, so the runtime derives one
     * from each class's shape. Adding or removing a field changes that value, and a copy
     * serialized by a build with a different field set then fails to deserialize.
     */
    private DetailBeanX detail;

    public DetailBeanX getDetail() {
        return detail;
    }

    public void setDetail(DetailBeanX detail) {
        this.detail = detail;
    }

    /**
     * totalCount is the number of channels of the pump; chans may hold only part of them.
     */
    public static class DetailBeanX implements Serializable {

        /**
         * Compare it with chans.size() to tell whether every channel came back. For example,
         * totalCount 4 with two entries in chans means two channels are not in this list.
         */
        private int totalCount;
        /**
         * When a DetailBeanX is serialized, this list goes with it, which works only if the list's
         * own class is Serializable, as ArrayList is, and every element is too.
         */
        private List<ChannelsBean> chans;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list, not a copy, and null until set, so adding or removing entries
         * here changes the model itself.
         */
        public List<ChannelsBean> getChans() {
            return chans;
        }

        public void setChans(List<ChannelsBean> chans) {
            this.chans = chans;
        }

        /**
         * One pump channel. workMode 1 is single, 2 sensor, 3 time and 4 volume mode, each with its
         * parameter block. The run fields (isModeRun to remainVol) come from the rtparm reply;
         * remainTime is in ms and negative for a run by volume.
         */
        public static class ChannelsBean implements Serializable {

            private String name;
            private String nickname;
            /**
             * Starts at 0 in a bean that never had a mode set, which matches none of the four
             * modes, so code that switches on it needs a default branch.
             */
            private int workMode;
            private int dir;
            /**
             * dir and runDir are held separately, and nothing here keeps them equal or derives one
             * from the other.
             */
            private int runDir;
            private double coeff;
            /**
             * The run fields keep their Java defaults of 0 until the rtparm values are copied in,
             * so a channel read only from this reply shows zero for all of them.
             */
            private int isModeRun;
            private int runState;
            private double runSpeed;
            private int runTimes;
            private long totalTimes;
            /**
             * A value of 150000 means two and a half minutes are left. Any negative value marks a
             * run by volume, so formatting code must test the sign first and, for such a run, read
             * remainVol instead.
             */
            private long remainTime;
            private double remainVol;
            /**
             * Each mode block is null until it is set, so reading a field of a block that was
             * never filled throws NullPointerException; check for null before following any of
             * them.
             */
            private SingleModeBean singleMode;
            private SensorModeBean sensorMode;
            private TimeModeBean timeMode;
            private VolModeBean volMode;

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

            public int getWorkMode() {
                return workMode;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }

            public int getDir() {
                return dir;
            }

            public void setDir(int dir) {
                this.dir = dir;
            }

            public int getRunDir() {
                return runDir;
            }

            public void setRunDir(int runDir) {
                this.runDir = runDir;
            }

            public double getCoeff() {
                return coeff;
            }

            public void setCoeff(double coeff) {
                this.coeff = coeff;
            }

            public int getIsModeRun() {
                return isModeRun;
            }

            public void setIsModeRun(int isModeRun) {
                this.isModeRun = isModeRun;
            }

            public int getRunState() {
                return runState;
            }

            public void setRunState(int runState) {
                this.runState = runState;
            }

            public double getRunSpeed() {
                return runSpeed;
            }

            public void setRunSpeed(double runSpeed) {
                this.runSpeed = runSpeed;
            }

            public int getRunTimes() {
                return runTimes;
            }

            public void setRunTimes(int runTimes) {
                this.runTimes = runTimes;
            }

            public long getTotalTimes() {
                return totalTimes;
            }

            public void setTotalTimes(long totalTimes) {
                this.totalTimes = totalTimes;
            }

            public long getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(long remainTime) {
                this.remainTime = remainTime;
            }

            public double getRemainVol() {
                return remainVol;
            }

            public void setRemainVol(double remainVol) {
                this.remainVol = remainVol;
            }

            public SingleModeBean getSingleMode() {
                return singleMode;
            }

            public void setSingleMode(SingleModeBean singleMode) {
                this.singleMode = singleMode;
            }

            /**
             * The accessors spell the name sensro while the field is sensorMode. Callers must use
             * this spelling, and tools that build bean properties from getters see a property
             * called sensroMode, whereas Sp04ResultBean.ChansBean uses getSensorMode.
             */
            public SensorModeBean getSensroMode() {
                return sensorMode;
            }

            public void setSensroMode(SensorModeBean sensorMode) {
                this.sensorMode = sensorMode;
            }

            public TimeModeBean getTimeMode() {
                return timeMode;
            }

            public void setTimeMode(TimeModeBean timeMode) {
                this.timeMode = timeMode;
            }

            public VolModeBean getVolMode() {
                return volMode;
            }

            public void setVolMode(VolModeBean volMode) {
                this.volMode = volMode;
            }

            /**
             * Single run: by time (runTime in ms) or, when runTime is negative, by volume (runVol in
             * ml). speedMode 1 gives speed as a flow in ml/min, 2 as a rotation speed.
             */
            public static class SingleModeBean implements Serializable {

                /**
                 * Its sign picks the run kind: 30000 runs for 30 seconds, while any negative value
                 * makes runVol decide the run instead.
                 */
                private long runTime;
                private double runVol;
                /**
                 * This sets the unit of speed, so the two must change together. Speed 20 with
                 * speedMode 1 means 20 ml/min, while the same number with speedMode 2 is a
                 * rotation speed.
                 */
                private int speedMode;
                private double speed;
                private int parmKey;

                public long getRunTime() {
                    return runTime;
                }

                public void setRunTime(long runTime) {
                    this.runTime = runTime;
                }

                public double getRunVol() {
                    return runVol;
                }

                public void setRunVol(double runVol) {
                    this.runVol = runVol;
                }

                public int getSpeedMode() {
                    return speedMode;
                }

                public void setSpeedMode(int speedMode) {
                    this.speedMode = speedMode;
                }

                public double getSpeed() {
                    return speed;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }

                public int getParmKey() {
                    return parmKey;
                }

                public void setParmKey(int parmKey) {
                    this.parmKey = parmKey;
                }
            }

            /**
             * Runs when the sensor conditions in detail are met: actMode 1 by time (runTime in ms),
             * 2 by volume (runVol in ml).
             */
            public static class SensorModeBean implements Serializable {

                private int condsMode;
                /**
                 * For example, actMode 1 with runTime 60000 runs for one minute and leaves runVol
                 * unused, while actMode 2 with runVol 50 pumps 50 ml and leaves runTime unused.
                 */
                private int actMode;
                private long runTime;
                private double runVol;
                private int speedMode;
                private double speed;
                private long rpttime;
                private int parmKey;
                /**
                 * Null until set, and returned as stored, so callers must handle both a null list
                 * and an empty one. Nothing here sorts the entries; pri is stored on each entry
                 * and is not used to order them.
                 */
                private List<DetailBean> detail;

                public int getCondsMode() {
                    return condsMode;
                }

                public void setCondsMode(int condsMode) {
                    this.condsMode = condsMode;
                }

                public int getActMode() {
                    return actMode;
                }

                public void setActMode(int actMode) {
                    this.actMode = actMode;
                }

                public long getRunTime() {
                    return runTime;
                }

                public void setRunTime(long runTime) {
                    this.runTime = runTime;
                }

                public double getRunVol() {
                    return runVol;
                }

                public void setRunVol(double runVol) {
                    this.runVol = runVol;
                }

                public int getSpeedMode() {
                    return speedMode;
                }

                public void setSpeedMode(int speedMode) {
                    this.speedMode = speedMode;
                }

                public double getSpeed() {
                    return speed;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }

                public long getRpttime() {
                    return rpttime;
                }

                public void setRpttime(long rpttime) {
                    this.rpttime = rpttime;
                }

                public int getParmKey() {
                    return parmKey;
                }

                public void setParmKey(int parmKey) {
                    this.parmKey = parmKey;
                }

                public List<DetailBean> getDetail() {
                    return detail;
                }

                public void setDetail(List<DetailBean> detail) {
                    this.detail = detail;
                }

                /**
                 * One sensor condition. cond 0 fires below low, 1 between low and high, 2 above
                 * high.
                 */
                public static class DetailBean implements Serializable {

                    private String name;
                    private String nick;
                    /**
                     * With low 24 and high 28, a reading of 23 matches cond 0, 26 matches cond 1
                     * and 29 matches cond 2. This bean does not decide whether a reading exactly
                     * on a bound counts.
                     */
                    private int cond;
                    private int pri;
                    /**
                     * Stored as given, with no check that low is below high, which cond 1 needs in
                     * order to match anything.
                     */
                    private double low;
                    private double high;
                    private int type;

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

                    public int getCond() {
                        return cond;
                    }

                    public void setCond(int cond) {
                        this.cond = cond;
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

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Cycles of a run of runTime and a pause of stopTime, both in ms.
             */
            public static class TimeModeBean implements Serializable {

                /**
                 * For example, runTime 60000 with stopTime 30000 and cycles 3 gives three
                 * one-minute runs, each paired with a half-minute pause.
                 */
                private long runTime;
                private long stopTime;
                private int cycles;
                /**
                 * speedMode and speed pair the same way as in SingleModeBean: speedMode decides
                 * the unit in which speed is read.
                 */
                private int speedMode;
                private double speed;
                private int parmKey;

                public long getRunTime() {
                    return runTime;
                }

                public void setRunTime(long runTime) {
                    this.runTime = runTime;
                }

                public long getStopTime() {
                    return stopTime;
                }

                public void setStopTime(long stopTime) {
                    this.stopTime = stopTime;
                }

                public int getCycles() {
                    return cycles;
                }

                public void setCycles(int cycles) {
                    this.cycles = cycles;
                }

                public int getSpeedMode() {
                    return speedMode;
                }

                public void setSpeedMode(int speedMode) {
                    this.speedMode = speedMode;
                }

                public double getSpeed() {
                    return speed;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }

                public int getParmKey() {
                    return parmKey;
                }

                public void setParmKey(int parmKey) {
                    this.parmKey = parmKey;
                }
            }

            /**
             * Cycles of a run of runVol ml and a pause of stopTime ms.
             */
            public static class VolModeBean implements Serializable {

                /**
                 * For example, runVol 10 with stopTime 600000 and cycles 6 pumps 10 ml six times
                 * with ten-minute pauses, 60 ml in all.
                 */
                private double runVol;
                private long stopTime;
                private int cycles;
                private int speedMode;
                private double speed;
                private int parmKey;

                public double getRunVol() {
                    return runVol;
                }

                public void setRunVol(double runVol) {
                    this.runVol = runVol;
                }

                public long getStopTime() {
                    return stopTime;
                }

                public void setStopTime(long stopTime) {
                    this.stopTime = stopTime;
                }

                public int getCycles() {
                    return cycles;
                }

                public void setCycles(int cycles) {
                    this.cycles = cycles;
                }

                public int getSpeedMode() {
                    return speedMode;
                }

                public void setSpeedMode(int speedMode) {
                    this.speedMode = speedMode;
                }

                public double getSpeed() {
                    return speed;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }

                public int getParmKey() {
                    return parmKey;
                }

                public void setParmKey(int parmKey) {
                    this.parmKey = parmKey;
                }
            }
        }
    }
}
