/*
 * Models a nested JSON reply: a status code wrapping a detail object with a user ID, a result key,
 * a declared total and a list of per-unit settings. Gson fills each level's private fields by
 * reflection from JSON keys of the same names. Each class offers a static helper that parses a
 * JSON array of itself. Values pass through unvalidated: modes, delays and timeouts are plain
 * integers, and the cycle start and creation time stay strings that are never parsed here.
 */
package com.sysato.aquarium2.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChangeWaterBean {

    private int state;
    /**
     * Null until set, or when the JSON lacks detail. The qualified type name refers to the same
     * nested DetailBean declared below.
     */
    private ChangeWaterBean.DetailBean detail;

    public static List<ChangeWaterBean> arrayChangeWaterBeanFromData(String str) {

        // The TypeToken subclass carries ArrayList<ChangeWaterBean> past erasure, so Gson builds
        // bean instances instead of maps. Malformed JSON throws JsonSyntaxException.
        Type listType = new TypeToken<ArrayList<ChangeWaterBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ChangeWaterBean.DetailBean getDetail() {
        return detail;
    }

    public void setDetail(ChangeWaterBean.DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        private String userID;
        private int resKey;
        /**
         * Read from JSON as given and never checked against units.size(), so the two can differ,
         * for example totalCount 5 with three units.
         */
        private int totalCount;
        /**
         * Null when the key is absent, and an empty JSON array yields an empty list. The getter
         * returns this same list, so changes made through it alter the bean.
         */
        private List<ChangeWaterBean.DetailBean.UnitsBean> units;

        public static List<ChangeWaterBean.DetailBean> arrayDetailBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ChangeWaterBean.DetailBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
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

        public List<ChangeWaterBean.DetailBean.UnitsBean> getUnits() {
            return units;
        }

        public void setUnits(List<ChangeWaterBean.DetailBean.UnitsBean> units) {
            this.units = units;
        }

        /**
         * One unit's configuration as sent in the JSON, with each field mapped to the key of the
         * same name.
         */
        public static class UnitsBean {

            private int id;
            private String name;
            /**
             * rtState, switchState and workMode are raw codes; this class gives no meaning or
             * range to their values.
             */
            private int rtState;
            private String nickname;
            private int switchState;
            private int workMode;
            private int cycleDays;
            /**
             * Kept as the raw JSON string, so parsing any date or time format is left to the
             * caller.
             */
            private String cycleStart;
            /**
             * Delays and timeouts are plain ints with no unit or range checks, so a negative value
             * is stored as is.
             */
            private int freshDelay;
            private int freshTimeout;
            private int saltDelay;
            private int saltTimeout;
            private int inLevel;
            /**
             * Stored verbatim, like cycleStart.
             */
            private String createTime;

            /**
             * Parses a bare JSON array of unit objects, such as a units array sent without its
             * wrapper. Malformed input makes Gson throw.
             */
            public static List<ChangeWaterBean.DetailBean.UnitsBean> arrayUnitsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ChangeWaterBean.DetailBean.UnitsBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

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

            public int getRtState() {
                return rtState;
            }

            public void setRtState(int rtState) {
                this.rtState = rtState;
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

            public int getWorkMode() {
                return workMode;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }

            public int getCycleDays() {
                return cycleDays;
            }

            public void setCycleDays(int cycleDays) {
                this.cycleDays = cycleDays;
            }

            public String getCycleStart() {
                return cycleStart;
            }

            public void setCycleStart(String cycleStart) {
                this.cycleStart = cycleStart;
            }

            public int getFreshDelay() {
                return freshDelay;
            }

            public void setFreshDelay(int freshDelay) {
                this.freshDelay = freshDelay;
            }

            public int getFreshTimeout() {
                return freshTimeout;
            }

            public void setFreshTimeout(int freshTimeout) {
                this.freshTimeout = freshTimeout;
            }

            public int getSaltDelay() {
                return saltDelay;
            }

            public void setSaltDelay(int saltDelay) {
                this.saltDelay = saltDelay;
            }

            public int getSaltTimeout() {
                return saltTimeout;
            }

            public void setSaltTimeout(int saltTimeout) {
                this.saltTimeout = saltTimeout;
            }

            public int getInLevel() {
                return inLevel;
            }

            public void setInLevel(int inLevel) {
                this.inLevel = inLevel;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
