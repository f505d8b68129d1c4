/*
 * Shows one shared, centered Android toast whose visible time is set by a delayed cancel task
 * instead of the toast's own duration. The string and resource-id entry points drop empty text and
 * repeats of the last accepted text within a short window. When needed, they move to the main
 * looper before reaching showCusTimeToast, which creates or reuses mToast and schedules
 * cancelToastTask. init must run first, because the resource lookup and toast creation both use
 * the stored context. Every method times itself and prints its name to standard output when it
 * takes over 500 ms.
 */
package com.vellalor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Milliseconds the toast stays up before cancelToastTask hides it; both values go to
     * postDelayed, not to Toast.setDuration.
     */
    private static final int TOAST_SHOW_TIME_SHORT = 1000;
    private static final int TOAST_SHOW_TIME_LONG = 2000;
    /**
     * Reused between calls, so a new message replaces the text of the one on screen;
     * cancelToastTask sets it back to null, so the next call builds a fresh toast.
     */
    private static Toast mToast;
    private static Context context;
    /**
     * Text and time of the last accepted message, shared by showToast and showLongToast;
     * suppressed calls do not update them, so the window is measured from the last shown toast,
     * not the last request.
     */
    private static String lastStr = "";
    private static long lastTime;
    /**
     * Bound to the main looper, so posted runnables, cancelToastTask included, run on the UI
     * thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());


    public static void init(Context mContext) {
        long startTime = System.currentTimeMillis();
        // Kept in a static field and used by getString and Toast.makeText; a later init call
        // replaces it.
        context = mContext;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/init --> execution time : (" + endTime + "ms)");
        }
    }

    public static void showToast(int textId) {
        long startTime = System.currentTimeMillis();
        showToast(getString(textId));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showToast --> execution time : (" + endTime + "ms)");
        }
    }

    public static void showToast(final String str) {
        long startTime = System.currentTimeMillis();
        final long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500L) {
                System.out.println("com/vellalor/util/ToastUtils/showToast --> execution time : (" + endTime + "ms)");
            }
            return;
        }

        // Repeat filter: the same text within 3000 ms is dropped. Example: "A" shown at t=0 and
        // "A" again at t=2500 is ignored (2500 < 3000), while at t=3000 it shows and restarts the
        // window.
        if (lastStr.equals(str) && currentTime - lastTime < 3000) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500L) {
                System.out.println("com/vellalor/util/ToastUtils/showToast --> execution time : (" + endTime + "ms)");
            }
            return;
        }
        lastStr = str;
        lastTime = currentTime;
        // Threads are compared by name; a caller on any other thread has the display posted to the
        // main looper, after the repeat filter above has already run on the caller's thread.
        if (!Thread.currentThread().getName().equals(Looper.getMainLooper().getThread().getName())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    showShortToast(str);
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 500L) {
                        System.out.println("com/vellalor/util/ToastUtils$1/run --> execution time : (" + endTime + "ms)");
                    }
                }
            });
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500L) {
                System.out.println("com/vellalor/util/ToastUtils/showToast --> execution time : (" + endTime + "ms)");
            }
            return;
        }
        showShortToast(str);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showToast --> execution time : (" + endTime + "ms)");
        }
    }

    public static void showLongToast(int textId) {
        long startTime = System.currentTimeMillis();
        showLongToast(getString(textId));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showLongToast --> execution time : (" + endTime + "ms)");
        }
    }

    public static void showLongToast(final String str) {
        long startTime = System.currentTimeMillis();
        final long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500L) {
                System.out.println("com/vellalor/util/ToastUtils/showLongToast --> execution time : (" + endTime + "ms)");
            }
            return;
        }
        // Same filter as showToast but with a 2000 ms window; because lastStr and lastTime are
        // shared, a long toast of "A" at t=0 also makes showToast drop "A" at t=2500, since that
        // check uses 3000 ms.
        if (lastStr.equals(str) && currentTime - lastTime < 2000) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500L) {
                System.out.println("com/vellalor/util/ToastUtils/showLongToast --> execution time : (" + endTime + "ms)");
            }
            return;
        }
        lastStr = str;
        lastTime = currentTime;
        if (!Thread.currentThread().getName().equals(Looper.getMainLooper().getThread().getName())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    showASLongToast(str);
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 500L) {
                        System.out.println("com/vellalor/util/ToastUtils$2/run --> execution time : (" + endTime + "ms)");
                    }
                }
            });
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500L) {
                System.out.println("com/vellalor/util/ToastUtils/showLongToast --> execution time : (" + endTime + "ms)");
            }
            return;
        }
        showASLongToast(str);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showLongToast --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Calls showCusTimeToast directly, skipping the empty check, the repeat filter and the hop to
     * the main looper.
     */
    public static void showShortToast(String str) {
        long startTime = System.currentTimeMillis();
        showCusTimeToast(str, TOAST_SHOW_TIME_SHORT);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showShortToast --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Like showShortToast, this bypasses the filter and thread hop that showLongToast applies.
     */
    public static void showASLongToast(String str) {
        long startTime = System.currentTimeMillis();
        showCusTimeToast(str, TOAST_SHOW_TIME_LONG);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showASLongToast --> execution time : (" + endTime + "ms)");
        }
    }

    public static void showASLongToast(int textId) {
        long startTime = System.currentTimeMillis();
        showCusTimeToast(getString(textId), TOAST_SHOW_TIME_LONG);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showASLongToast --> execution time : (" + endTime + "ms)");
        }
    }

    public static void showCusTimeToast(String str, int time) {
        long startTime = System.currentTimeMillis();
        // Removing the pending cancel first keeps an earlier message's timer from hiding this one
        // early: a 2000 ms toast followed 1500 ms later by a 1000 ms one stays up until t=2500.
        handler.removeCallbacks(cancelToastTask);
        if (mToast == null) {
            // LENGTH_LONG keeps the toast up at least as long as either custom time, so the posted
            // cancel decides when it disappears.
            mToast = Toast.makeText(context, str, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_LONG);
        } else {
            mToast.setText(str);
        }
        // the toast is cancelled by cancelToastTask after the given time
        handler.postDelayed(cancelToastTask, time);
        mToast.show();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/showCusTimeToast --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Hides the current toast and drops the reference; only showCusTimeToast posts it, after
     * mToast is set, and each new show removes the pending one first, so at most one is queued.
     */
    private static Runnable cancelToastTask = new Runnable() {
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            mToast.cancel();
            mToast = null;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500L) {
                System.out.println("com/vellalor/util/ToastUtils$3/run --> execution time : (" + endTime + "ms)");
            }
        }
    };

    private static String getString(int textId) {
        long startTime = System.currentTimeMillis();
        // Throws NullPointerException if init has not stored a context.
        String string = context.getString(textId);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500L) {
            System.out.println("com/vellalor/util/ToastUtils/getString --> execution time : (" + endTime + "ms)");
        }
        return string;
    }

}
