/*
 * Mutable record of one download that DownloadManager fills in and passes to the observer again
 * after every chunk.
 */
package com.sysato.aquarium2.model.down;

/**
 * One download: where from, the file it is saved as, and how far it has come (bytes).
 */
public class DownloadInfo {
    private String url;
    private String fileName;
    private long total;
    /**
     * Bytes read so far; percent done is progress * 100 / total, so 4096 of 8192 gives 50, and it
     * can be worked out only when total is above 0.
     */
    private long progress;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Length of the file, -1 when the server does not say.
     */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
