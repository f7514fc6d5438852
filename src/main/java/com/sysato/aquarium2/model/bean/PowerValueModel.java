/*
 * Models a JSON reply of a status code and a detail object, which holds a user ID and a list of
 * channels. Each channel has a name, an int type and a decimal live value. Gson fills the private
 * fields by reflection from keys of the same names, and each level has a static helper that parses
 * a JSON array of itself.
 */
package com.sysato.aquarium2.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PowerValueModel {

    private DetailBean detail;
    private int state;

    public static List<PowerValueModel> arrayPowerValueModelFromData(String str) {

        // The TypeToken subclass keeps the element type at run time so Gson builds PowerValueModel
        // objects. Malformed JSON throws JsonSyntaxException.
        Type listType = new TypeToken<ArrayList<PowerValueModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class DetailBean {

        private String userID;
        /**
         * Null when the key is absent; the order follows the JSON array.
         */
        private List<ChansBean> chans;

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

        public List<ChansBean> getChans() {
            return chans;
        }

        public void setChans(List<ChansBean> chans) {
            this.chans = chans;
        }

        public static class ChansBean {

            /**
             * A double, so fractional JSON numbers such as 12.5 are kept, and an integer JSON
             * value such as 12 is read as 12.0.
             */
            private double live;
            private String name;
            private int type;

            public static List<ChansBean> arrayChansBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ChansBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public double getLive() {
                return live;
            }

            public void setLive(double live) {
                this.live = live;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
