/*
 * Fetches a URL with one shared OkHttpClient on RxJava's io scheduler and writes the body to a
 * file named after the URL's last path part. The body is read in 8 KB chunks, and after each chunk
 * the same DownloadInfo, with its progress updated, goes to the observer's onNext; onComplete
 * follows once the whole body is written. Any exception, including a failed reply turned into an
 * IOException, ends the stream through onError instead.
 */
package com.sysato.aquarium2.model.down;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file with OkHttp into the external storage folder, under the last part of its URL
 * (where UpdateVersion installs it from), reporting the bytes read as it goes.
 */
public class DownloadManager {
    /**
     * Built once when the class loads; every caller shares it and its client.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient mClient;

    private DownloadManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on the io scheduler; the observer is called there too.
     */
    public void download(final String url, DownLoadObserver downLoadObserver) {
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                DownloadInfo info = new DownloadInfo(url);
                // Takes everything after the last "/", so "a/b/app.apk" gives "app.apk"; with no
                // "/" the index is -1 and the whole URL is used.
                info.setFileName(url.substring(url.lastIndexOf("/") + 1));
                Request request = new Request.Builder().url(url).build();
                // try-with-resources closes the response, and with it the connection, even when
                // reading or writing throws.
                try (Response response = mClient.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed: " + response.code());
                    }
                    info.setTotal(response.body().contentLength());
                    File file = new File(Environment.getExternalStorageDirectory(), info.getFileName());
                    // FileOutputStream starts the file empty, so an existing file of the same name
                    // is overwritten.
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long progress = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            progress += len;
                            info.setProgress(progress);
                            // The same object is sent each time, so an observer that keeps it also
                            // sees later progress.
                            emitter.onNext(info);
                        }
                        out.flush();
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(downLoadObserver);
    }
}
