/*
 * Lets the single-post reply fill a VideosBean: getFiletype and setFiletype pass through to
 * fileType, so setFiletype(1) makes getFileType() return 1.
 */
package com.sysato.aquarium2.model.bean;

/**
 * Reply of cmd.search.video.by.id.: one post, with the keys of a VideosBean at the top level, its
 * file type read as "filetype".
 */
public class VideoInfoById extends VideoInfoBean.DetailBean.VideosBean {
    public int getFiletype() {
        return getFileType();
    }

    public void setFiletype(int fileType) {
        setFileType(fileType);
    }
}
