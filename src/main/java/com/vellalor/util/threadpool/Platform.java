/*
 * Creates one shared Platform when the class loads: an Android subclass when android.os.Build
 * loads and reports a nonzero SDK_INT, and otherwise the base class. Each instance owns its own
 * TcHandleThreadPool. Calls to execute reach that pool through defaultCallbackExecutor. Every
 * method here times itself with wall-clock milliseconds and prints a line to standard output when
 * a call takes more than 500 ms.
 */
package com.vellalor.util.threadpool;

import android.os.Build;

import java.util.concurrent.Executor;

public class Platform {

    /**
     * Each Platform gets its own pool. Callers of get() all share the pool of the single PLATFORM
     * instance.
     */
    protected final TcHandleThreadPool tcHandleThreadPool = new TcHandleThreadPool();

    /**
     * Set during class initialization, so the JVM runs findPlatform once before any call to get
     * can read the field.
     */
    private static final Platform PLATFORM = findPlatform();

    public static Platform get() {
        long t1 = System.currentTimeMillis();
        Platform platform = PLATFORM;
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/threadpool/Platform/get --> execution time : (" + time + "ms)");
        }
        return platform;
    }

    private static Platform findPlatform() {
        long t1 = System.currentTimeMillis();
        try {
            // Off Android this throws ClassNotFoundException, which is ignored, and control falls
            // through to the base Platform below.
            Class.forName("android.os.Build");
            // An SDK_INT of 0 also falls back to the base Platform.
            if (Build.VERSION.SDK_INT != 0) {
                Platform platform = new Android();
                long t2 = System.currentTimeMillis();
                long time = t2 - t1;
                if (time > 500) {
                    System.out.println("com/vellalor/util/threadpool/Platform/findPlatform --> execution time : (" + time + "ms)");
                }
                return platform;
            }
        } catch (ClassNotFoundException ignored) {
        }
        Platform platform = new Platform();
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/threadpool/Platform/findPlatform --> execution time : (" + time + "ms)");
        }
        return platform;
    }

    /**
     * Returns the executor the pool built in its constructor, so every call on one instance yields
     * the same executor.
     */
    public Executor defaultCallbackExecutor() {
        long t1 = System.currentTimeMillis();
        Executor executor = tcHandleThreadPool.getExecutor();
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/threadpool/Platform/defaultCallbackExecutor --> execution time : (" + time + "ms)");
        }
        return executor;
    }

    /**
     * The command runs asynchronously on the pool. The timing covers only its hand-off, and the
     * method always returns null.
     */
    public Object execute(Runnable command) {
        long t1 = System.currentTimeMillis();
        defaultCallbackExecutor().execute(command);
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/threadpool/Platform/execute --> execution time : (" + time + "ms)");
        }
        return null;
    }

    /**
     * The only difference from the base method is the text of its timing message.
     */
    static class Android extends Platform {
        @Override
        public Executor defaultCallbackExecutor() {
            long t1 = System.currentTimeMillis();
            Executor executor = tcHandleThreadPool.getExecutor();
            long t2 = System.currentTimeMillis();
            long time = t2 - t1;
            if (time > 500) {
                System.out.println("com/vellalor/util/threadpool/Platform$Android/defaultCallbackExecutor --> execution time : (" + time + "ms)");
            }
            return executor;
        }
    }
}
