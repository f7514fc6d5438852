/*
 * Models a JSON reply that holds a run mode, one manual setting and a list of timed automatic
 * entries. Gson fills each class's private fields by reflection from keys of the same names, and
 * every level has a static helper that parses a JSON array of itself. AutoBean carries the three
 * ManualBean fields plus index, hr and min, so each timed entry holds a full setting of its own.
 * MaxSpectAutoBean has the same six fields but is a separate type without Gson helpers.
 */
package com.sysato.aquarium2.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MaxspectInfoBean {

    private int state;
    private String userID;
    private int parmKey;
    private int resKey;
    /**
     * A raw integer code; this class does not choose between manual and auto based on it.
     */
    private int runmode;
    private ManualBean manual;
    /**
     * Null when the key is absent. Entries keep the JSON array's order, and nothing here sorts
     * them by hr and min or checks that index values are unique.
     */
    private List<AutoBean> auto;

    public static List<MaxspectInfoBean> arrayMaxspectInfoBeanFromData(String str) {

        // The TypeToken subclass preserves the element type at run time so Gson creates
        // MaxspectInfoBean objects. Malformed JSON throws JsonSyntaxException.
        Type listType = new TypeToken<ArrayList<MaxspectInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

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

    public int getRunmode() {
        return runmode;
    }

    public void setRunmode(int runmode) {
        this.runmode = runmode;
    }

    public ManualBean getManual() {
        return manual;
    }

    public void setManual(ManualBean manual) {
        this.manual = manual;
    }

    public List<AutoBean> getAuto() {
        return auto;
    }

    public void setAuto(List<AutoBean> auto) {
        this.auto = auto;
    }

    public static class ManualBean {

        /**
         * Stored as the raw JSON string; its content is not parsed or validated here.
         */
        private String mainlamp;
        private int atmode;
        private String atrgb;

        public static List<ManualBean> arrayManualBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ManualBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getMainlamp() {
            return mainlamp;
        }

        public void setMainlamp(String mainlamp) {
            this.mainlamp = mainlamp;
        }

        public int getAtmode() {
            return atmode;
        }

        public void setAtmode(int atmode) {
            this.atmode = atmode;
        }

        public String getAtrgb() {
            return atrgb;
        }

        public void setAtrgb(String atrgb) {
            this.atrgb = atrgb;
        }
    }

    public static class AutoBean {

        private int index;
        /**
         * hr and min are plain ints with no range check, so a value such as 25 or 61 is kept.
         */
        private int hr;
        private int min;
        private String mainlamp;
        private int atmode;
        private String atrgb;

        public static List<AutoBean> arrayAutoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AutoBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getHr() {
            return hr;
        }

        public void setHr(int hr) {
            this.hr = hr;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public String getMainlamp() {
            return mainlamp;
        }

        public void setMainlamp(String mainlamp) {
            this.mainlamp = mainlamp;
        }

        public int getAtmode() {
            return atmode;
        }

        public void setAtmode(int atmode) {
            this.atmode = atmode;
        }

        public String getAtrgb() {
            return atrgb;
        }

        public void setAtrgb(String atrgb) {
            this.atrgb = atrgb;
        }
    }
}
