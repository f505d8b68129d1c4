package com.vellalor.util;

import android.util.Log;

/**
 * The app's log: debug and info lines only when init was called with debug on; errors always.
 */
public class DslLog {

    private static boolean debug;
    private static String tag = "DSL_YJK";

    public static void init(boolean isDebug, String logTag) {
        debug = isDebug;
        tag = logTag;
    }

    public static void d(String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void i(String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(tag, msg);
    }

    public static void e(String subTag, String msg) {
        Log.e(tag, subTag + " " + msg);
    }
}
