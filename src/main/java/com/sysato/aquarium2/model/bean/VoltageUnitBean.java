/*
 * Holds the voltage unit reply as a chain of wrappers, from DetailBean to a list of UnitsBean to
 * one FeedParmBean each, which keeps the feed switch, a bitmask of channels and a list of time
 * ranges. Every level stays null if its part was never set, so readers walk the chain checking
 * each step. All values are stored as given, without range checks.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of "cmd.search.vcm.self": the voltage unit with its feed settings.
 */
public class VoltageUnitBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * May hold several units, each with its own feed settings.
         */
        private List<UnitsBean> units;

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        public static class UnitsBean {

            /**
             * Null until set, which is not the same as a feed switch of 0.
             */
            private FeedParmBean feedParm;

            public FeedParmBean getFeedParm() {
                return feedParm;
            }

            public void setFeedParm(FeedParmBean feedParm) {
                this.feedParm = feedParm;
            }

            /**
             * Feed mode: feedSwitch 1 on / 0 off, feedChanSwitch one bit a channel, and the time
             * ranges ("HH:mm:ss") in which feeding runs.
             */
            public static class FeedParmBean {

                /**
                 * An int rather than a boolean; it is 0, off, when never set.
                 */
                private int feedSwitch;
                /**
                 * Channel bit i is on when (feedChanSwitch >> i) & 1 is 1; 5 is binary 101, so
                 * bits 0 and 2 are on and bit 1 is off.
                 */
                private int feedChanSwitch;
                /**
                 * Ranges stay in the order given; nothing here merges overlapping ones or checks
                 * that s comes before e.
                 */
                private List<FeedPlansBean> feedPlans;

                public int getFeedSwitch() {
                    return feedSwitch;
                }

                public void setFeedSwitch(int feedSwitch) {
                    this.feedSwitch = feedSwitch;
                }

                public int getFeedChanSwitch() {
                    return feedChanSwitch;
                }

                public void setFeedChanSwitch(int feedChanSwitch) {
                    this.feedChanSwitch = feedChanSwitch;
                }

                public List<FeedPlansBean> getFeedPlans() {
                    return feedPlans;
                }

                public void setFeedPlans(List<FeedPlansBean> feedPlans) {
                    this.feedPlans = feedPlans;
                }

                public static class FeedPlansBean {

                    /**
                     * Compared as strings, s and e follow clock order since each part has two
                     * digits.
                     */
                    private String s;
                    private String e;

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
}
