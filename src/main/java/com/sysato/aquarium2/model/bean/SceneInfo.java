/*
 * Groups the account's controllers: the reply wraps a DetailBean whose arr holds one ArrBean per
 * controller. The reply supplies name, nick, no and scene. onEdit is false in every new bean until
 * setOnEdit changes it. Accessors store and return fields unchanged.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * The controllers of the account by scene, from "cmd.search.controller.scene" ({detail:{arr}}).
 */
public class SceneInfo {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        private List<ArrBean> arr;

        /**
         * Returns the stored list itself, so edits such as reordering change this bean.
         */
        public List<ArrBean> getArr() {
            return arr;
        }

        public void setArr(List<ArrBean> arr) {
            this.arr = arr;
        }

        /**
         * One controller: name its id, nick its name, no its place in the common list (0 when it is
         * not there) and scene 0 aquarium, 1 rainforest, 2 reptile. onEdit marks it while the list is
         * being edited.
         */
        public static class ArrBean {
            private String name;
            private String nick;
            /**
             * Any non-zero no means the controller is in the common list. An absent value reads as
             * 0 and so means it is not there.
             */
            private int no;
            /**
             * An absent scene reads as 0, the aquarium value, so a missing scene cannot be told
             * apart from an aquarium.
             */
            private int scene;
            private boolean onEdit;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public int getNo() {
                return no;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public int getScene() {
                return scene;
            }

            public void setScene(int scene) {
                this.scene = scene;
            }

            public boolean isOnEdit() {
                return onEdit;
            }

            public void setOnEdit(boolean onEdit) {
                this.onEdit = onEdit;
            }
        }
    }
}
