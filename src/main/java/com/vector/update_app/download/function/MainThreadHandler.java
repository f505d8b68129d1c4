/*
 * Shared singleton Handler bound to the main Looper, so runnables posted from any thread run on
 * the UI thread. The removal methods cancel pending work that was queued through this same
 * handler.
 */
package com.vector.update_app.download.function;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */

public class MainThreadHandler {

    private Handler mainHandler;

    private MainThreadHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static class Holder{
        private static MainThreadHandler mInstance = new MainThreadHandler();
    }

    public static MainThreadHandler getInstance() {
        return Holder.mInstance;
    }

    public void post(Runnable runnable){
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long ms){
        mainHandler.postDelayed(runnable, ms);
    }

    public void removeCallbacks(Runnable r){
        mainHandler.removeCallbacks(r);
    }

    public void removeMessages(int what){
        mainHandler.removeMessages(what);
    }
}
