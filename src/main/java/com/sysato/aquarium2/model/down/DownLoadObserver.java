/*
 * Base observer for DownloadManager.download: it stores the subscription and the latest
 * DownloadInfo for subclasses, prints errors, and leaves onComplete to each subclass.
 */
package com.sysato.aquarium2.model.down;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the progress of a download. onNext keeps the latest state in downloadInfo, so
 * onComplete can read the saved file's name from it.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    /**
     * Kept so a subclass can dispose the subscription and stop receiving progress.
     */
    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
