/*
 * Gson-style bean for a pets reply: detail.arr is a list of pets, each with numeric type and sex
 * codes, a name, a place, a birth text, a join time and an image reference. Values are stored as
 * received, and nothing checks them.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.search.scene.pet.: the user's pets.
 */
public class BiologicalBean {
    /**
     * Null when the reply has no detail object.
     */
    private DetailBean detail;

    public static class DetailBean {
        private List<ArrBean> arr;

        public static class ArrBean {
            /**
             * Defaults to 0 when the key is missing.
             */
            private int id;
            /** 0 other, 1 seawater, 2 freshwater, 3 reptile. */
            private int type;
            /** 0 private, 1 male, 2 female. */
            private int sex;
            private String name;
            private String place;
            /**
             * Kept as text, with no date parsing or format check here.
             */
            private String birth;
            /** Join time. */
            private String ct;
            /** Picture URL or path. */
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the raw code, and a value outside 0..3 is passed through unchecked.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the raw code, and a value outside 0..2 is passed through unchecked.
             */
            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getBirth() {
                return birth;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public String getCt() {
                return ct;
            }

            public void setCt(String ct) {
                this.ct = ct;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Returns the stored list itself, not a copy, so changes through it change this bean; it
         * may be null.
         */
        public List<ArrBean> getArr() {
            return arr;
        }

        public void setArr(List<ArrBean> arr) {
            this.arr = arr;
        }
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }
}
