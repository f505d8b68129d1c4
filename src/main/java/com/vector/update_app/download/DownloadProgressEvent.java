/*
 * Holds a download's current progress and total as integers.
 */
package com.vector.update_app.download;

/**
 * 文件下载进度实体
 */

public class DownloadProgressEvent {

    public int progress ;

    public int total ;
}
