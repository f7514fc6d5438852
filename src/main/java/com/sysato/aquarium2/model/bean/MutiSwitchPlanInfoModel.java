/*
 * Holds one switch channel's time plans as a three-level tree: the reply object wraps a
 * DetailBean, and the DetailBean carries a count and the list of PlansBean entries. Every accessor
 * only stores or returns a field, with no checks or conversions, so an absent value stays null or
 * 0.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of "cmd.search.mutil-switch.channel.plan": the time plans of one switch channel.
 */
public class MutiSwitchPlanInfoModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * Stored as given rather than counted from plans, so nothing here keeps it equal to
         * plans.size().
         */
        private int totalCount;
        private List<PlansBean> plans;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<PlansBean> getPlans() {
            return plans;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        /**
         * One plan: s and e are "HH:mm:ss"; c holds the repeat weekdays as bits, or 0x100 for a
         * plan of the cycle mode.
         */
        public static class PlansBean {

            private int id;
            /**
             * Fixed-width "HH:mm:ss" strings compare in time order. For example,
             * "08:00:00".compareTo("20:00:00") is negative.
             */
            private String s;
            private String e;
            /**
             * An absent c reads as 0. That value sets no weekday bit and is not 0x100 (256), so it
             * matches neither kind of plan.
             */
            private int c;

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

            public int getC() {
                return c;
            }

            public void setC(int c) {
                this.c = c;
            }
        }
    }
}
