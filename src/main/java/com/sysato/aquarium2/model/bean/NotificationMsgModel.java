/*
 * One page of messages: the reply wraps a DetailBean whose arr holds ArrBean entries, each with a
 * DescBean for its content. The reply fills the message fields. headUrl and imgUrl stay null until
 * setHeadUrl and setImgUrl are called. Accessors only store and return, so arr and desc can be
 * null when absent.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.search.msg.: one page of the user's messages.
 * totalCount is the number of messages in this page.
 */
public class NotificationMsgModel {
    private DetailBean detail;

    public static class DetailBean {
        /**
         * Counts this page only, so it cannot serve as a total across pages. It is stored as
         * received, not derived from arr.
         */
        private int totalCount;
        private List<ArrBean> arr;

        public static class ArrBean {
            private int id;
            /** Sender's user id. */
            private String from;
            private String nick;
            /** 2 notice, 3 new follower, 4 like, 5 comment. */
            private int type;
            private int isread;
            /**
             * A long, so values beyond the int range of id still fit. Nothing here orders messages
             * by it.
             */
            private long seqNo;
            /**
             * Kept as the text received; no format is checked.
             */
            private String time;
            /**
             * Null when a message has no content block, so reading str1, str2 or id1 needs a check
             * first.
             */
            private DescBean desc;
            /** Signed avatar URL of the sender; not sent by the server. */
            private String headUrl;
            /** Signed image URL of the post; not sent by the server. */
            private String imgUrl;

            public static class DescBean {
                /** Text shown. */
                private String str1;
                /** Post image as "bucket:key". */
                private String str2;
                /** Post id. */
                private int id1;

                public String getStr1() {
                    return str1;
                }

                public void setStr1(String str1) {
                    this.str1 = str1;
                }

                public String getStr2() {
                    return str2;
                }

                public void setStr2(String str2) {
                    this.str2 = str2;
                }

                public int getId1() {
                    return id1;
                }

                public void setId1(int id1) {
                    this.id1 = id1;
                }
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsread() {
                return isread;
            }

            public void setIsread(int isread) {
                this.isread = isread;
            }

            public long getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(long seqNo) {
                this.seqNo = seqNo;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public DescBean getDesc() {
                return desc;
            }

            public void setDesc(DescBean desc) {
                this.desc = desc;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            /**
             * The only way headUrl gets a value here, since the reply leaves it out; until this is
             * called, getHeadUrl returns null.
             */
            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Likewise, imgUrl gets its value only here; until this is called, getImgUrl returns
             * null.
             */
            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, not a copy. It may be null when the page has no arr.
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
