package com.vector.update_app.download;

/**
 * Progress and outcome of one download, delivered on the main thread.
 */
public abstract class FileDownloadCallback<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * curProgress is a percentage; maxProgress the file's size in bytes (-1 when unknown).
     */
    public abstract void onProgress(int curProgress, int maxProgress);
}
