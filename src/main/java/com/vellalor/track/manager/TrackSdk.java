/*
 * Process-wide facade that lazily creates one RackManagerImpl and forwards record, send, release
 * and upload-state queries to it. The singleton lives in a static holder class, so it is built on
 * the first getInstance call.
 */
package com.vellalor.track.manager;

import android.text.TextUtils;

import java.util.Map;

public class TrackSdk {

    private TrackManager qzTrackManager;
    private boolean isInitSuccess = false;

    private TrackSdk() {
    }

    public static TrackSdk getInstance() {
        return TrackSdk.Holder.mInstance;
    }

    /**
     * 仅初始化不做其他操作
     */
    public void init() {
        if (qzTrackManager == null) {
            qzTrackManager = new RackManagerImpl();
        }
        isInitSuccess = true;
    }


    /**
     * @param body   请求参数
     * @param level  信息层级
     * @param evtCode 事件码
     */
    public void record(Map<String, String> body,  String level,String evtCode) {
        // Record works without init: it creates the manager itself if init has not run, but it
        // leaves isInitSuccess false.
        if (qzTrackManager == null) {
            qzTrackManager = new RackManagerImpl();
        }
        qzTrackManager.onRecord(body,  level,evtCode);
    }

    /**
     * 发送日志
     */
    public void send(String themeType) {
        // Unlike record, send never creates the manager, so calls made before init or record, or
        // with an empty theme, are dropped.
        if (TextUtils.isEmpty(themeType) || qzTrackManager == null) {
            return;
        }
        qzTrackManager.onSend(themeType);
    }

    /**
     * 释放任务资源
     */
    public void release() {
        if (qzTrackManager == null) {
            return;
        }
        qzTrackManager.onRelease();
    }

    /**
     * 是否正在上传日志
     *
     * @return boolean
     */
    public boolean isUploading() {
        return qzTrackManager != null && qzTrackManager.isUploadingLog();
    }

    /**
     * 是否初始化成功
     *
     * @return boolean
     */
    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    private static class Holder {
        private static TrackSdk mInstance = new TrackSdk();
    }

}
