package com.sysato.aquarium2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of cmd.search.favorite.: one page of the user's favourite posts.
 * totalCount is the number of posts in this page.
 */
public class CollectionVideoInfoBean {
    private DetailBean detail;

    public static class DetailBean {
        private int totalCount;
        private List<FavoritesBean> favorites;

        /**
         * One favourite post, with the fields of a VideosBean.
         */
        public static class FavoritesBean implements Serializable {
            /** Poster's id, without the leading "u". */
            private String userID;
            private String nick;
            /** Poster's avatar URL, signed by the presenters. */
            private String imgHead;
            /** "yyyy-MM-dd HH:mm:ss". */
            private String createTime;
            /** Preview image URL. */
            private String imgUrl;
            /** Video URL, or the full-size image for an image post. */
            private String videoUrl;
            private String videoTitle;
            private String videoDescription;
            /** Labels joined by "#". */
            private String tag;
            private String uploadLocation;
            private int vid;
            /** 0 video, 1 image. */
            private int fileType;
            private int channelID;
            private int likes;
            private int comments;
            /** 1 when the viewer likes the post. */
            private int isliked;
            /** 1 when the viewer has it in the favourites. */
            private int isFavored;
            /** 1 when the viewer follows the poster. */
            private int isFollowed;
            /** Sort key. */
            private int seqNo;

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

            public String getImgHead() {
                return imgHead;
            }

            public void setImgHead(String imgHead) {
                this.imgHead = imgHead;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public String getVideoDescription() {
                return videoDescription;
            }

            public void setVideoDescription(String videoDescription) {
                this.videoDescription = videoDescription;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getUploadLocation() {
                return uploadLocation;
            }

            public void setUploadLocation(String uploadLocation) {
                this.uploadLocation = uploadLocation;
            }

            public int getVid() {
                return vid;
            }

            public void setVid(int vid) {
                this.vid = vid;
            }

            public int getFiletype() {
                return fileType;
            }

            public void setFiletype(int fileType) {
                this.fileType = fileType;
            }

            public int getChannelID() {
                return channelID;
            }

            public void setChannelID(int channelID) {
                this.channelID = channelID;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getComments() {
                return comments;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public int getIsliked() {
                return isliked;
            }

            public void setIsliked(int isliked) {
                this.isliked = isliked;
            }

            public int getIsFavored() {
                return isFavored;
            }

            public void setIsFavored(int isFavored) {
                this.isFavored = isFavored;
            }

            public int getIsFollowed() {
                return isFollowed;
            }

            public void setIsFollowed(int isFollowed) {
                this.isFollowed = isFollowed;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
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
