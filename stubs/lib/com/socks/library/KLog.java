package com.socks.library;

import android.util.Log;

/**
 * Stand-in for KLog (com.github.zhaokaiqiang.klog, not served): the calls the app makes, written
 * to Android's log.
 */
public final class KLog {

    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
