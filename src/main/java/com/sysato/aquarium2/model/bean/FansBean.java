/*
 * Gson-style bean for one page of users: detail holds a count and a list of users. Each user has
 * an id, nick, follow flag, sequence number and avatar text. The app adds showAttention to each
 * row.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.search.fan., cmd.search.follower. and cmd.keyword.search.user.: one page of users.
 * totalCount is the number of users in this page.
 */
public class FansBean {
    private DetailBean detail;

    public static class DetailBean {
        private int totalCount;
        /**
         * Null when the reply has no arr key.
         */
        private List<ArrBean> arr;

        public static class ArrBean {
            /** User id, without the leading "u". */
            private String userID;
            /**
             * Stored as received, and it may be null.
             */
            private String nick;
            /** 1 when the viewer follows this user. */
            private int isFollowed;
            /**
             * Kept as a long, and a missing key leaves 0.
             */
            private long seqNo;
            /** Signed avatar URL, or "Not Found". */
            private String imgUrl;
            /** Set false on the viewer's own row; not sent by the server. */
            private boolean showAttention;

            /**
             * The id has no "u" prefix, so compare "123" against "u123" only after stripping that
             * prefix.
             */
            public String getUserID() {
                return userID;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            /**
             * Returns the raw int; only 1 is documented as following.
             */
            public int getIsFollowed() {
                return isFollowed;
            }

            public void setIsFollowed(int isFollowed) {
                this.isFollowed = isFollowed;
            }

            public long getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(long seqNo) {
                this.seqNo = seqNo;
            }

            /**
             * "Not Found" is non-null text, so it must be compared for before the value is used as
             * an image address.
             */
            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Non-transient with a false default, so every row reads false until code sets it, and
             * a showAttention key in JSON would be read.
             */
            public boolean isShowAttention() {
                return showAttention;
            }

            public void setShowAttention(boolean showAttention) {
                this.showAttention = showAttention;
            }
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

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
