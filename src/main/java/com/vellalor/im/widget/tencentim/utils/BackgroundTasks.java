/*
 * Wraps one Handler in a lazily created shared instance so callers can post Runnables to that
 * Handler's thread, either at once or after a delay. The Handler is built with the no-argument
 * constructor when the instance is created. It therefore binds to the Looper of whichever thread
 * first calls getInstance or initInstance, and posts reach the UI thread only if that first call
 * happens there. Each method prints its duration when it exceeds 500 ms.
 */
package com.vellalor.im.widget.tencentim.utils;

import android.os.Handler;

public class BackgroundTasks {

    private Handler mHandler = new Handler();
    private static BackgroundTasks instance;

    public static BackgroundTasks getInstance() {
        long startTime = System.currentTimeMillis();
        // Creates the instance on first use only.
        if (instance == null) {
            initInstance();
        }
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/BackgroundTasks/getInstance --> execution time : (" + diffTime + "ms)");
        }
        return instance;
    }

    public static void initInstance() {
        long startTime = System.currentTimeMillis();
        // Always replaces the shared instance, and with it the Handler; tasks already posted stay
        // with the old Handler while later calls use the new one.
        instance = new BackgroundTasks();
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/BackgroundTasks/initInstance --> execution time : (" + diffTime + "ms)");
        }
    }

    public void runOnUiThread(Runnable action) {
        long startTime = System.currentTimeMillis();
        mHandler.post(action);
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/BackgroundTasks/runOnUiThread --> execution time : (" + diffTime + "ms)");
        }
    }

    public boolean postDelayed(Runnable action, long delay) {
        long startTime = System.currentTimeMillis();
        // Passes on the Handler's result: true when the Runnable was queued, false otherwise, for
        // example when its Looper is quitting.
        boolean flag = mHandler.postDelayed(action, delay);
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/BackgroundTasks/postDelayed --> execution time : (" + diffTime + "ms)");
        }
        return flag;
    }

    public Handler getHandler() {
        long startTime = System.currentTimeMillis();
        Handler handler = mHandler;
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/BackgroundTasks/getHandler --> execution time : (" + diffTime + "ms)");
        }
        return handler;
    }

}
