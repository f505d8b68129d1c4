/*
 * Installs itself as the process-wide default uncaught-exception handler, keeps the previous
 * handler, and sends RxJava errors that have no subscriber to the crash reporter. When a thread
 * dies, isIgnoreException (with isIgnoreShadow) checks whether the throwable is one of a fixed set
 * of crash kinds. Those are reported wrapped in IgnoreException, and then the app's processes are
 * killed; any other throwable goes to the saved previous handler. init must run before a crash for
 * that delegation to have a handler to call, and it also installs the activity-manager hook from
 * HookSystemCrashManager. Each method times itself and prints a line when it took more than 500
 * ms.
 */
package com.tc.yjk.bug;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.vellalor.core.base.BaseApplication;
import com.vellalor.core.base.CrashDebugException;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告. <br>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Private so that the only instance is the one the holder class creates.
     */
    private CrashHandler() {
    }

    /**
     * The holder class is initialised on first access, which the JVM does once and thread-safely,
     * so the first call builds the instance and later calls only read it.
     */
    public static CrashHandler getInstance() {
        long start = System.currentTimeMillis();
        CrashHandler instance = CrashHandlerHolder.INSTANCE;
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/CrashHandler/getInstance --> execution time : (" + diff + "ms)");
        }
        return instance;
    }

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    /**
     * 初始化
     */
    public void init(boolean isAnalysis) {
        long start = System.currentTimeMillis();
        // With isAnalysis true nothing is installed: the previous handler stays in effect and
        // mDefaultUncaughtExceptionHandler stays unset.
        if (isAnalysis) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 500L) {
                System.out.println(
                        "com/tc/yjk/bug/CrashHandler/init --> execution time : (" + diff + "ms)");
            }
            return;
        }
        // Must be read before the next line replaces it, or this handler would save itself and
        // delegation would call back into itself.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // With a handler set, RxJavaPlugins passes such errors here instead of to the thread's
        // uncaught handler, so they are printed and reported but do not end the process.
        RxJavaPlugins.setErrorHandler(e -> {
            //用统计工具上报
            long start1 = System.currentTimeMillis();
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            long diff1 = System.currentTimeMillis() - start1;
            if (diff1 > 500L) {
                System.out.println(
                        "com/tc/yjk/bug/CrashHandler/lambda$init$0 --> execution time : (" + diff1
                                + "ms)");
            }
        });
        // Runs after both handlers are in place; the hook itself acts only on API 24, 26 and 28.
        HookSystemCrashManager.init();
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/CrashHandler/init --> execution time : (" + diff + "ms)");
        }
    }


    /**
     * 所有的未捕获异常，最终都会执行到这个函数
     */
    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        long start = System.currentTimeMillis();
        // Ignored kinds never reach the previous handler: they are reported as a caught
        // IgnoreException and the app exits from here.
        if (isIgnoreException(thread, throwable)) {
            //进行异常上报
            CrashReport.postCatchedException(new IgnoreException(throwable));
            //异常退出app
            exitAllProcess();
        } else {
            // Everything else gets the platform's normal handling through the handler saved in
            // init.
            mDefaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/CrashHandler/uncaughtException --> execution time : (" + diff
                            + "ms)");
        }
    }

    /**
     * 杀死应用的所有进程并退出
     */
    private void exitAllProcess() {
        long start = System.currentTimeMillis();
        try {
            //调用系统方法，杀死进程
            ActivityManager am = (ActivityManager) BaseApplication.getApplication()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo app : infos) {
                // Skips the current pid so that this process is killed only after all the others
                // in the list.
                if (app.pid == Process.myPid())
                    continue;
                Process.killProcess(app.pid);
            }
            // System.exit(0) follows in case the kill has not yet ended this process.
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            // Any failure, such as a null process list, is only printed, and uncaughtException
            // then returns normally.
            e.printStackTrace();
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/CrashHandler/exitAllProcess --> execution time : (" + diff
                            + "ms)");
        }
    }

    /**
     * 判断某些崩溃是否直接退出，而不交给系统默认处理器
     */
    private boolean isIgnoreException(Thread thread, Throwable throwable) {
        long start = System.currentTimeMillis();
        //这些异常均直接退出
        if (throwable instanceof CrashDebugException || throwable instanceof
                UnsatisfiedLinkError || isIgnoreShadow(throwable)) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 500L) {
                System.out.println(
                        "com/tc/yjk/bug/CrashHandler/isIgnoreException --> execution time : ("
                                + diff + "ms)");
            }
            return true;
        }
        // toString holds the class name and the message, so the checks below can match either one.
        String exStr = throwable.toString();
        boolean isIgnore = false;
        // Matches a watchdog thread by name, or one of three fixed message fragments anywhere in
        // the text.
        if (thread.getName().contains("FinalizerWatchdogDaemon") || exStr.contains(
                "FirebaseInstanceIdReceiver") || exStr.contains("This API not supported on"
                + " Android 5.0 and earlier") || exStr.contains("nor current process has android"
                + ".permission.ACCESS_NETWORK_STATE")) {
            isIgnore = true;
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/CrashHandler/isIgnoreException --> execution time : (" + diff
                            + "ms)");
        }
        return isIgnore;
    }

    private boolean isIgnoreShadow(Throwable throwable) {
        long start = System.currentTimeMillis();
        String exStr = throwable.toString();
        // Both parts must hold: for example, a ClassNotFoundException for any class other than the
        // four proxy activities gives false, and so does another exception type that names one of
        // them.
        boolean isIgnore = (throwable instanceof ClassNotFoundException) && (
                exStr.contains("com.tencent.shadow.sample.runtime.PluginDefaultProxyActivity")
                        || exStr.contains("com.tencent.shadow.sample.runtime"
                        + ".PluginSingleInstance1ProxyActivity")
                        || exStr.contains("com.tencent.shadow.sample.runtime"
                        + ".PluginSingleTask1ProxyActivity")
                        || exStr.contains("com.tencent.shadow.sample.runtime"
                        + ".PluginLandscapeProxyActivity"));
        long diff = System.currentTimeMillis() - start;
        if (diff > 500L) {
            System.out.println(
                    "com/tc/yjk/bug/CrashHandler/isIgnoreShadow --> execution time : (" + diff
                            + "ms)");
        }
        return isIgnore;
    }

    /**
     * Wraps the real cause so that reports of deliberate exits and swallowed hook errors can be
     * told apart from ordinary crashes.
     */
    public static class IgnoreException extends Exception {
        public IgnoreException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Holder for lazy, once-only creation of the singleton.
     */
    private static class CrashHandlerHolder {
        private final static CrashHandler INSTANCE = new CrashHandler();
    }

}
