/*
 * Keeps one pending face-check callback in a static soft reference. doLoginConsumer stores it. The
 * first of doVerifySuccess or doVerifyFail calls it once and drops it.
 */
package com.ralnolio.interface_profile;

import java.lang.ref.SoftReference;

/**
 * check人脸核身
 */
public class VerifyFun {

    private static SoftReference<IVerifyCallback> callBackWeakReference;

    /**
     * 保存核身完成后要执行的回调。
     *
     * @param iVerifyCallback 回调
     */
    public static void doLoginConsumer(final IVerifyCallback iVerifyCallback) {
        // Overwrites any callback still waiting, and that one is never notified.
        callBackWeakReference = new SoftReference<>(iVerifyCallback);
    }

    /**
     * 核身成功
     */
    public static void doVerifySuccess() {
        if (callBackWeakReference != null && callBackWeakReference.get() != null) {
            callBackWeakReference.get().verifySuccess();
            callBackWeakReference.clear();
        }
        // Set to null even if the callback was reclaimed, so a second result call does nothing.
        callBackWeakReference = null;
    }

    /**
     * 核身失败。
     */
    public static void doVerifyFail() {
        if (callBackWeakReference != null && callBackWeakReference.get() != null) {
            callBackWeakReference.get().verifyFail();
            callBackWeakReference.clear();
        }
        callBackWeakReference = null;
    }

}
