package com.vellalor.track.crash;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

/**
 * The debug start's crash catcher: an uncaught exception on any thread opens CatchActivity with
 * the crash, in a new task, and this process ends (the system starts a fresh one to show it).
 */
public class CrashUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Application application;

    private CrashUncaughtExceptionHandler(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashUncaughtExceptionHandler(application));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Intent intent = new Intent(application, CatchActivity.class);
        intent.putExtra("crash_model", new CrashModel(throwable, System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
