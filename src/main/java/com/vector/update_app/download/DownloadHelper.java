/*
 * A shared downloader. downloadFile subscribes to the download service's call on the io scheduler,
 * streams the body to dir/fileName in write, and then posts success to the main thread through
 * MainThreadHandler. An exception thrown while writing reaches the same failure callback, because
 * RxJava routes an exception from the onNext consumer to the error consumer. write posts progress
 * only when the whole-number percentage changes, so a download gives at most 101 updates rather
 * than one per buffer.
 */
package com.vector.update_app.download;

import com.vector.update_app.download.function.MainThreadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads a file through TalDownloadManager's service into dir/fileName, off the main thread,
 * reporting progress and the result on the main thread.
 */
public class DownloadHelper {

    private static final DownloadHelper INSTANCE = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public void downloadFile(String url, String dir, String fileName, FileDownloadCallback<File> callback) {
        TalDownloadManager.getInstance().getDownloadService().download(url)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> {
                    File file = new File(dir, fileName);
                    write(body, file, callback);
                    MainThreadHandler.getInstance().post(() -> callback.onDownLoadSuccess(file));
                }, throwable -> MainThreadHandler.getInstance().post(() -> callback.onDownLoadFail(throwable)));
    }

    private void write(ResponseBody body, File file, FileDownloadCallback<File> callback) throws java.io.IOException {
        file.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Example: after 2,600,000 of 5,000,000 bytes the percentage is 52. With an
                // unknown length (contentLength -1) it stays 0, so progress is posted once.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    int progress = percent;
                    // total is narrowed to int for maxProgress, so a size above Integer.MAX_VALUE
                    // bytes would wrap.
                    MainThreadHandler.getInstance().post(() -> callback.onProgress(progress, (int) total));
                }
            }
        }
    }
}
