/*
 * Reads JSON arrays through Gson into a three-level bean tree and holds the result. The top object
 * wraps an int state and a DetailBean, whose channels list holds ChannelsBean records. Each level
 * has a static helper that parses a JSON array of that level's type into an ArrayList, so a caller
 * can parse whichever level the text contains. Unlike TitrationChannelModel, none of these types
 * is Serializable.
 */
package com.sysato.aquarium2.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TitrationChannelSwitchParam {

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

    public static List<TitrationChannelSwitchParam> arrayTitrationChannelSwitchParamFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type available at run time. Passing a
        // raw List.class instead would leave Gson without the element type, and the list would
        // fill with generic maps.
        Type listType = new TypeToken<ArrayList<TitrationChannelSwitchParam>>() {}.getType();

        // A new Gson is built on each call. The text must be a JSON array, since a JSON object
        // makes Gson throw JsonSyntaxException. A null string returns null, and keys missing from
        // an element leave its fields at 0 or null.
        return new Gson().fromJson(str, listType);
    }

    public static class DetailBean {

        private String userID;
        private int parmKey;
        private int totalCount;
        private List<ChannelsBean> channels;

        /**
         * Expects an array at the detail level, with no outer state wrapper around each element.
         */
        public static List<DetailBean> arrayDetailBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DetailBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        /**
         * Gson fills fields by matching JSON keys to field names, so renaming a field such as
         * bfSwitch changes which key fills it. JSON keys with no matching field are skipped.
         */
        public static class ChannelsBean {

            private int id;
            private String name;
            private String nickname;
            private int switchState;
            private int dir;
            private int pwm;
            private int autoModeSwitch;
            private int bfSwitch;
            private int bfTime;
            private int mixSwitch;
            private int mixPeriod;
            private String createTime;

            /**
             * Parses an array at the channel level. For example, the text [{"id":1,"dir":0}]
             * yields one ChannelsBean with id 1 and dir 0, every other int 0 and every String
             * null.
             */
            public static List<ChannelsBean> arrayChannelsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ChannelsBean>>() {}.getType();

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

            public int getDir() {
                return dir;
            }

            public void setDir(int dir) {
                this.dir = dir;
            }

            public int getPwm() {
                return pwm;
            }

            public void setPwm(int pwm) {
                this.pwm = pwm;
            }

            public int getAutoModeSwitch() {
                return autoModeSwitch;
            }

            public void setAutoModeSwitch(int autoModeSwitch) {
                this.autoModeSwitch = autoModeSwitch;
            }

            public int getBfSwitch() {
                return bfSwitch;
            }

            public void setBfSwitch(int bfSwitch) {
                this.bfSwitch = bfSwitch;
            }

            public int getBfTime() {
                return bfTime;
            }

            public void setBfTime(int bfTime) {
                this.bfTime = bfTime;
            }

            public int getMixSwitch() {
                return mixSwitch;
            }

            public void setMixSwitch(int mixSwitch) {
                this.mixSwitch = mixSwitch;
            }

            public int getMixPeriod() {
                return mixPeriod;
            }

            public void setMixPeriod(int mixPeriod) {
                this.mixPeriod = mixPeriod;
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
