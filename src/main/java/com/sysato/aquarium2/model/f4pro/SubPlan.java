/*
 * Groups the plans of one plan group under its groupIndex; only SubPlanData is Serializable, so
 * single plans can be passed between screens while a whole SubPlan cannot.
 */
package com.sysato.aquarium2.model.f4pro;

import java.io.Serializable;
import java.util.List;

/**
 * The dosing plans of one plan group.
 */
public class SubPlan {

    private int groupIndex;
    /**
     * Null until set; the list keeps the order given and nothing sorts it by start time.
     */
    private List<SubPlanData> list;

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public List<SubPlanData> getList() {
        return list;
    }

    public void setList(List<SubPlanData> list) {
        this.list = list;
    }

    /**
     * One dosing plan: its id, its start time ("HH:mm") and the amount in ml.
     */
    public static class SubPlanData implements Serializable {

        private int subIndex;
        private String startTime;
        /**
         * A float, so an amount such as 0.1 ml is stored only approximately and needs rounding
         * when shown.
         */
        private float titration;

        public int getSubIndex() {
            return subIndex;
        }

        public void setSubIndex(int subIndex) {
            this.subIndex = subIndex;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public float getTitration() {
            return titration;
        }

        public void setTitration(float titration) {
            this.titration = titration;
        }
    }
}
