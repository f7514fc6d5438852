/*
 * Gson-style bean for one page of favourite posts: detail holds a count and a list of
 * FavoritesBean. Each FavoritesBean is a VideoInfoBean.DetailBean.VideosBean with an extra
 * filetype accessor pair that forwards to the inherited fileType, so both names reach one stored
 * value.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.search.favorite.: one page of the user's favourite posts.
 * totalCount is the number of posts in this page.
 */
public class CollectionVideoInfoBean {
    private DetailBean detail;

    public static class DetailBean {
        private int totalCount;
        /**
         * Null when the reply has no favorites key.
         */
        private List<FavoritesBean> favorites;

        /**
         * One favourite post: the fields of a VideosBean, its file type read as "filetype".
         */
        public static class FavoritesBean extends VideoInfoBean.DetailBean.VideosBean {
            /**
             * Delegates to getFileType(), so getFiletype() and getFileType() never differ.
             */
            public int getFiletype() {
                return getFileType();
            }

            /**
             * Delegates to setFileType(), so a write through either name is seen by both getters.
             */
            public void setFiletype(int fileType) {
                setFileType(fileType);
            }
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<FavoritesBean> getFavorites() {
            return favorites;
        }

        public void setFavorites(List<FavoritesBean> favorites) {
            this.favorites = favorites;
        }
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }
}
