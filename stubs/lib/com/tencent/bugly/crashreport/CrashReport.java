package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent Bugly's crash reporting (served, but it reports to Bugly's servers, which
 * are not reachable here): reports go to the Android log, with the app id and user they belong to.
 */
public class CrashReport {

    private static final String TAG = "CrashReport";
    private static String appId;
    private static String userId;

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "app " + appId + ", user " + userId, throwable);
    }
}
