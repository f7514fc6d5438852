/*
 * Carries one page of comments for a post: a total count and a list of comment entries. Each entry
 * holds the reply fields plus three display fields that stay null until the app fills them. There
 * is no logic here, and every getter returns the stored value itself.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.search.video.comment.: the comments of one post.
 * totalCount is the number of comments of the post.
 */
public class VideoCommentInfoBean {
    /**
     * Stored as sent; nothing here keeps it equal to the size of comments.
     */
    private int totalCount;
    private List<CommentsBean> comments;

    public static class CommentsBean {
        private String userID;
        private String nick;
        private String comment;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String createTime;
        private int vid;
        private int cid;
        /** Id of the comment replied to; 0 if none. */
        private int rcid;
        private String replayUserID;
        private long seqNo;
        private int tipoff;
        /** Signed avatar URL; not sent by the server. */
        private String headUrl;
        /** Nick of the comment replied to; not sent by the server. */
        private String parentNick;
        /** Text of the comment replied to; not sent by the server. */
        private String parentComment;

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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * The fixed-width pattern makes text order match time order, so two values can be compared
         * as strings; turning one into a Date needs SimpleDateFormat with that same pattern.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        /**
         * A nonzero value marks a reply, so a test of rcid != 0 separates replies from top-level
         * comments.
         */
        public int getRcid() {
            return rcid;
        }

        public void setRcid(int rcid) {
            this.rcid = rcid;
        }

        public String getReplayUserID() {
            return replayUserID;
        }

        public void setReplayUserID(String replayUserID) {
            this.replayUserID = replayUserID;
        }

        public long getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(long seqNo) {
            this.seqNo = seqNo;
        }

        public int getTipoff() {
            return tipoff;
        }

        public void setTipoff(int tipoff) {
            this.tipoff = tipoff;
        }

        /**
         * Null until setHeadUrl runs, so avatar loading code must accept null.
         */
        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        /**
         * parentNick and parentComment stay null until their setters run, so display code must
         * accept null for both, including for comments with rcid 0.
         */
        public String getParentNick() {
            return parentNick;
        }

        public void setParentNick(String parentNick) {
            this.parentNick = parentNick;
        }

        public String getParentComment() {
            return parentComment;
        }

        public void setParentComment(String parentComment) {
            this.parentComment = parentComment;
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list, not a copy, and null until setComments runs, so edits made through
     * it change this object.
     */
    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }
}
