/*
 * One shared instance wraps a Handler bound to the main looper, so posted runnables run on the
 * main thread whichever thread posts them.
 */
package com.vellalor.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadHandlerUtils {

    private static final MainThreadHandlerUtils INSTANCE = new MainThreadHandlerUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHandlerUtils getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        // The delay counts from the time of the call.
        handler.postDelayed(runnable, delayMillis);
    }
}
