/*
 * Holds a nested data tree as Serializable beans. An int state wraps a DetailBean whose channels
 * list holds ChansBean entries, and each entry carries channel ints plus three optional
 * sub-objects: ManualModeBean, PlanModeBean and CurrentPlanBean. The current plan nests two more
 * parameter beans, one holding four numbered int pairs and one holding two ints. Every method is a
 * plain getter or setter that stores references as given, so nothing checks ranges, links fields
 * or fills defaults beyond Java's 0 and null. No class overrides toString, so logging any of these
 * objects prints only its class name and hash.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so each class's computed id changes with its fields, and bytes
 * serialized earlier stop deserializing after such a change.
 */
public class VoltageBean implements Serializable {

    private int state;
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

    public static class DetailBean implements Serializable {

        private String userID;
        private int parmKey;
        private int resKey;
        private int totalCount;
        /**
         * The field is named channels while its element type is ChansBean, and the accessors
         * follow the field name. It stays null until set.
         */
        private List<ChansBean> channels;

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

        public List<ChansBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChansBean> channels) {
            this.channels = channels;
        }

        /**
         * Setters store any int, negatives included.
         */
        public static class ChansBean implements Serializable {

            private int id;
            private int deviceID;
            private String name;
            private String nickname;
            private String deviceNick;
            private int switchState;
            /**
             * Nothing here keeps minInt at or below maxInt or relates either to the plan values.
             */
            private int minInt;
            private int maxInt;
            private int workMode;
            private int rtState;
            private String createTime;
            /**
             * These three sub-objects are independent references, each null until set, so callers
             * must check them before reading into them.
             */
            private ManualModeBean manualMode;
            private PlanModeBean planMode;
            private CurrentPlanBean currentPlan;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(int deviceID) {
                this.deviceID = deviceID;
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

            public String getDeviceNick() {
                return deviceNick;
            }

            public void setDeviceNick(String deviceNick) {
                this.deviceNick = deviceNick;
            }

            public int getSwitchState() {
                return switchState;
            }

            public void setSwitchState(int switchState) {
                this.switchState = switchState;
            }

            public int getMinInt() {
                return minInt;
            }

            public void setMinInt(int minInt) {
                this.minInt = minInt;
            }

            public int getMaxInt() {
                return maxInt;
            }

            public void setMaxInt(int maxInt) {
                this.maxInt = maxInt;
            }

            public int getWorkMode() {
                return workMode;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }

            public int getRtState() {
                return rtState;
            }

            public void setRtState(int rtState) {
                this.rtState = rtState;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public ManualModeBean getManualMode() {
                return manualMode;
            }

            public void setManualMode(ManualModeBean manualMode) {
                this.manualMode = manualMode;
            }

            public PlanModeBean getPlanMode() {
                return planMode;
            }

            public void setPlanMode(PlanModeBean planMode) {
                this.planMode = planMode;
            }

            public CurrentPlanBean getCurrentPlan() {
                return currentPlan;
            }

            public void setCurrentPlan(CurrentPlanBean currentPlan) {
                this.currentPlan = currentPlan;
            }

            /**
             * Its only field is named Int with a capital I. Java identifiers are case-sensitive,
             * so this is a legal name distinct from the keyword int, and getInt/setInt follow it.
             */
            public static class ManualModeBean implements Serializable {

                private int Int;

                public int getInt() {
                    return Int;
                }

                public void setInt(int Int) {
                    this.Int = Int;
                }
            }

            /**
             * Holds a single int idleInt that reads 0 until set.
             */
            public static class PlanModeBean implements Serializable {

                private int idleInt;

                public int getIdleInt() {
                    return idleInt;
                }

                public void setIdleInt(int idleInt) {
                    this.idleInt = idleInt;
                }
            }

            /**
             * Holds type alongside both cycleParm and rampParm. No code here selects one of them
             * by type, so either, both or neither may be set.
             */
            public static class CurrentPlanBean implements Serializable {

                private int type;
                /**
                 * s and e are Strings kept exactly as given; this class neither parses nor
                 * compares them.
                 */
                private String s;
                private String e;
                private CycleParmBean cycleParm;
                private RampParmBean rampParm;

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

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public CycleParmBean getCycleParm() {
                    return cycleParm;
                }

                public void setCycleParm(CycleParmBean cycleParm) {
                    this.cycleParm = cycleParm;
                }

                public RampParmBean getRampParm() {
                    return rampParm;
                }

                public void setRampParm(RampParmBean rampParm) {
                    this.rampParm = rampParm;
                }

                /**
                 * Four numbered pairs, i1/t1 through i4/t4, each an int defaulting to 0. With no
                 * array or count, a fifth pair would need new fields and accessors, and any code
                 * that reads the pairs has to name each one.
                 */
                public static class CycleParmBean implements Serializable {

                    private int i1;
                    private int t1;
                    private int i2;
                    private int t2;
                    private int i3;
                    private int t3;
                    private int i4;
                    private int t4;

                    public int getI1() {
                        return i1;
                    }

                    public void setI1(int i1) {
                        this.i1 = i1;
                    }

                    public int getT1() {
                        return t1;
                    }

                    public void setT1(int t1) {
                        this.t1 = t1;
                    }

                    public int getI2() {
                        return i2;
                    }

                    public void setI2(int i2) {
                        this.i2 = i2;
                    }

                    public int getT2() {
                        return t2;
                    }

                    public void setT2(int t2) {
                        this.t2 = t2;
                    }

                    public int getI3() {
                        return i3;
                    }

                    public void setI3(int i3) {
                        this.i3 = i3;
                    }

                    public int getT3() {
                        return t3;
                    }

                    public void setT3(int t3) {
                        this.t3 = t3;
                    }

                    public int getI4() {
                        return i4;
                    }

                    public void setI4(int i4) {
                        this.i4 = i4;
                    }

                    public int getT4() {
                        return t4;
                    }

                    public void setT4(int t4) {
                        this.t4 = t4;
                    }
                }

                /**
                 * Two ints, si and ei, each defaulting to 0, with no check on how they compare.
                 */
                public static class RampParmBean implements Serializable {

                    private int si;
                    private int ei;

                    public int getSi() {
                        return si;
                    }

                    public void setSi(int si) {
                        this.si = si;
                    }

                    public int getEi() {
                        return ei;
                    }

                    public void setEi(int ei) {
                        this.ei = ei;
                    }
                }
            }
        }
    }
}
