/*
 * Gson-style bean for the water change plans of a unit: detail.plans lists plans, each with an id
 * and the two time texts s and e. The app adds sn and currentDay to each plan, and because those
 * fields are transient they never come from or go back to the server.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of "cmd.search.awc.plan": the water change plans of a unit.
 */
public class ChangeWaterPlanBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * Null when the reply has no plans key.
         */
        private List<PlansBean> plans;

        public List<PlansBean> getPlans() {
            return plans;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        /**
         * One plan: s and e are "HH:mm:ss". sn (the shown number) and currentDay (whether the
         * cycle runs today) are set by the app, not sent by the server.
         */
        public static class PlansBean {

            private int id;
            /**
             * Setters store any text, with no check of the format or of the order of s and e.
             */
            private String s;
            private String e;
            /**
             * Transient, so Gson skips it in both directions and it resets to 0 on every parse.
             */
            private transient int sn;
            /**
             * Transient like sn, so it is false after each parse until the app sets it.
             */
            private transient boolean currentDay;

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

            public int getSn() {
                return sn;
            }

            public void setSn(int sn) {
                this.sn = sn;
            }

            public boolean isCurrentDay() {
                return currentDay;
            }

            public void setCurrentDay(boolean currentDay) {
                this.currentDay = currentDay;
            }
        }
    }
}
