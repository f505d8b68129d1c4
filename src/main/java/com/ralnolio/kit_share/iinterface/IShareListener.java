package com.ralnolio.kit_share.iinterface;

/**
 * <p>
 * 分享的监听
 */
public interface IShareListener {
    /**
     * 分享的开始
     */
    void onStart(@SharePlatformType int SharePlatformType);
    /**
     *分享回调方法
     */
    void onResult(@SharePlatformType int SharePlatformType, String message);
    /**
     * 分享的错误回调
     */
    void onError(@SharePlatformType int SharePlatformType, Throwable throwable);
    /**
     * 具体平台的分享取消!
     */
    void onCancel(@SharePlatformType int SharePlatformType);
}
