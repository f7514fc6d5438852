/*
 * Maps a JSON payload made of a status code and a nested detail object, which holds a user ID and
 * eight integer readings. Gson fills the private fields by reflection and matches each JSON key to
 * a field name exactly, so renaming a field silently breaks its mapping. Each level has a static
 * helper that parses a JSON array into a list of that level's type. The getters and setters store
 * and return values with no checks.
 */
package com.sysato.aquarium2.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AWCLiveParamBean {

    private int state;
    /**
     * Null when the JSON has no detail key or sets it to null, so callers must check it before
     * reading the readings.
     */
    private DetailBean detail;

    public static List<AWCLiveParamBean> arrayAWCLiveParamBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds AWCLiveParamBean objects rather than maps. Malformed JSON makes fromJson throw
        // JsonSyntaxException.
        Type listType = new TypeToken<ArrayList<AWCLiveParamBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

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

    public static class DetailBean {

        private String userID;
        /**
         * Every reading is an int, so a key missing from the JSON leaves 0, which cannot be told
         * apart from a real 0.
         */
        private int unitState;
        private int saltOut;
        private int saltIn;
        private int freshIn;
        private int levelHigh;
        private int levelLow;
        private int levelIn;
        private int levelOut;

        public static List<DetailBean> arrayDetailBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DetailBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public int getUnitState() {
            return unitState;
        }

        public void setUnitState(int unitState) {
            this.unitState = unitState;
        }

        public int getSaltOut() {
            return saltOut;
        }

        public void setSaltOut(int saltOut) {
            this.saltOut = saltOut;
        }

        public int getSaltIn() {
            return saltIn;
        }

        public void setSaltIn(int saltIn) {
            this.saltIn = saltIn;
        }

        public int getFreshIn() {
            return freshIn;
        }

        public void setFreshIn(int freshIn) {
            this.freshIn = freshIn;
        }

        public int getLevelHigh() {
            return levelHigh;
        }

        public void setLevelHigh(int levelHigh) {
            this.levelHigh = levelHigh;
        }

        public int getLevelLow() {
            return levelLow;
        }

        public void setLevelLow(int levelLow) {
            this.levelLow = levelLow;
        }

        public int getLevelIn() {
            return levelIn;
        }

        public void setLevelIn(int levelIn) {
            this.levelIn = levelIn;
        }

        public int getLevelOut() {
            return levelOut;
        }

        public void setLevelOut(int levelOut) {
            this.levelOut = levelOut;
        }
    }
}
