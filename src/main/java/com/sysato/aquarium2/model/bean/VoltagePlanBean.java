/*
 * Holds the plans of one voltage channel: VoltagePlanBean wraps a DetailBean whose list holds
 * PlansBean entries, each a time span with cycle or ramp parameters. The plan and both parameter
 * classes must stay Serializable together, because writing a PlansBean also writes its non-null
 * cycleParm and rampParm, and a field of a non-Serializable type would make that throw
 * NotSerializableException. The outer wrappers are not Serializable, so only single plans can go
 * into an Intent. All values pass through getters and setters unchanged.
 */
package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "cmd.search.vcm.channel.plan": the plans of one voltage channel. A plan is also passed
 * between screens in an Intent, so the plan types are Serializable.
 */
public class VoltagePlanBean {

    /**
     * Null until parsed or set; check it before calling getPlans.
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
         * Plans stay in the order given; nothing here sorts them by start time or checks that
         * spans do not overlap.
         */
        private List<PlansBean> plans;

        public List<PlansBean> getPlans() {
            return plans;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        /**
         * One plan: s and e are "HH:mm:ss"; type 1 runs cycleParm, type 2 runs rampParm.
         */
        public static class PlansBean implements Serializable {

            /**
             * The plan's id as stored; 0 when never set.
             */
            private int id;
            /**
             * s and e are kept as text; compared as strings they follow clock order because each
             * part has two digits, so "08:00:00" sorts before "18:30:00".
             */
            private String s;
            private String e;
            /**
             * A value other than 1 or 2 selects neither parameter object, and nothing here rejects
             * it.
             */
            private int type;
            /**
             * Both parameter fields can be set at once; pick the one that type names and ignore
             * the other.
             */
            private CycleParmBean cycleParm;
            private RampParmBean rampParm;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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
             * Four steps of a cycle: strength i in percent held for t seconds.
             */
            public static class CycleParmBean implements Serializable {

                /**
                 * Each step pairs an int strength with a long time; one pass through the four
                 * steps lasts t1+t2+t3+t4 seconds, for example 10+20+10+20 = 60.
                 */
                private int i1;
                private long t1;
                private int i2;
                private long t2;
                private int i3;
                private long t3;
                private int i4;
                private long t4;

                public int getI1() {
                    return i1;
                }

                public void setI1(int i1) {
                    this.i1 = i1;
                }

                public long getT1() {
                    return t1;
                }

                public void setT1(long t1) {
                    this.t1 = t1;
                }

                public int getI2() {
                    return i2;
                }

                public void setI2(int i2) {
                    this.i2 = i2;
                }

                public long getT2() {
                    return t2;
                }

                public void setT2(long t2) {
                    this.t2 = t2;
                }

                public int getI3() {
                    return i3;
                }

                public void setI3(int i3) {
                    this.i3 = i3;
                }

                public long getT3() {
                    return t3;
                }

                public void setT3(long t3) {
                    this.t3 = t3;
                }

                public int getI4() {
                    return i4;
                }

                public void setI4(int i4) {
                    this.i4 = i4;
                }

                public long getT4() {
                    return t4;
                }

                public void setT4(long t4) {
                    this.t4 = t4;
                }
            }

            /**
             * A ramp from the start strength si to the end strength ei, in percent.
             */
            public static class RampParmBean implements Serializable {

                /**
                 * With si 20 and ei 80 the strength goes from 20 to 80 percent; with si above ei
                 * it goes down instead, and equal values hold one level.
                 */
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
