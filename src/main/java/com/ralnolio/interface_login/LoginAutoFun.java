/*
 * Keeps one pending login callback in a static soft reference. doLoginConsumer stores it. The
 * first of doLoginSuccessFun or doLoginCancelFun calls the matching method once and drops it, so
 * later calls do nothing.
 */
package com.ralnolio.interface_login;

import java.lang.ref.SoftReference;

/**
 * 登录异步获取tis回调任务使用此方法
 */
public class LoginAutoFun {

    private static SoftReference<LoginService.ILoginCallBack> callBackWeakReference;

    /**
     * 保存登录完成后要执行的回调。
     *
     * @param iLoginCallBack 回调
     */
    public static void doLoginConsumer(final LoginService.ILoginCallBack iLoginCallBack) {
        // Replaces any callback still pending, and that one is never notified.
        callBackWeakReference = new SoftReference<>(iLoginCallBack);
    }

    /**
     * 登录成功，通知回调后清除。
     */
    public static void doLoginSuccessFun() {
        if (callBackWeakReference != null && callBackWeakReference.get() != null) {
            callBackWeakReference.get().onLoginSuccess();
            callBackWeakReference.clear();
        }
        // Cleared even when the callback was already reclaimed, and in that case nobody is told.
        callBackWeakReference = null;
    }

    /**
     * 登录取消，通知回调后清除。
     */
    public static void doLoginCancelFun() {
        if (callBackWeakReference != null && callBackWeakReference.get() != null) {
            callBackWeakReference.get().onLoginCancel();
            callBackWeakReference.clear();
        }
        callBackWeakReference = null;
    }

}
