/*
 * Lists the tutorial files of one file type: the reply wraps a DetailBean holding the fileType and
 * a list of FilesBean entries. Each entry carries a title, two link fields, a creation time as
 * text and a sequence number. Accessors neither check nor convert these values.
 */
package com.sysato.aquarium2.model.bean;

import java.util.List;

/**
 * Reply of cmd.search.file.info.: tutorial files (manuals, FAQ pages, videos) of one fileType.
 */
public class PublicInfoBean {
    private DetailBean detail;

    public static class DetailBean {
        /** The fileType asked for. */
        private int fileType;
        private List<FilesBean> files;

        public static class FilesBean {
            private String fileTitle;
            /**
             * fileUrl and linkUrl are separate fields; either may be null when the reply leaves it
             * out.
             */
            private String fileUrl;
            private String linkUrl;
            /**
             * Kept as text and never parsed here.
             */
            private String createTime;
            /**
             * A long. Entries keep the list's received order and are not sorted by it here.
             */
            private long seqNo;

            public String getFileTitle() {
                return fileTitle;
            }

            public void setFileTitle(String fileTitle) {
                this.fileTitle = fileTitle;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public long getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(long seqNo) {
                this.seqNo = seqNo;
            }
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        /**
         * Returns the stored list itself; it is null when the reply has no files.
         */
        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }
}
