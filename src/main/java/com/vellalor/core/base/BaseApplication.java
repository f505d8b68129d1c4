/*
 * Abstract Application base that keeps its instance in a static field and hands startup work to
 * subclasses. attachBaseContext registers an activity listener. onCreate then stores the instance,
 * runs funOnCreate, calls AppLaunchManager.fun and defers idleMainThreadRun until the main thread
 * is idle. Each step is timed and printed if it takes longer than 500 ms.
 */
package com.vellalor.core.base;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

public abstract class BaseApplication extends Application {

    /**
     * Set in onCreate and read by getApplication, which throws while it is still null.
     */
    private static Application application;

    public static boolean isConnect=false;

    public BaseApplication() {
        super();
    }

    @Override
    protected void attachBaseContext(Context base) {
        long startTime = System.currentTimeMillis();

        super.attachBaseContext(base);

        // 监听生命周期
        AppManagerUtil.registerActivityListener(BaseApplication.this);

        long endTime = System.currentTimeMillis();
        long executionDuration = endTime - startTime;
        // Only calls slower than 500 ms are printed, as in every timed block here.
        if (executionDuration > 500) {
            System.out.println("com/vellalor/core/base/BaseApplication/attachBaseContext --> execution time : (" + executionDuration + "ms" + ")");
        }
    }

    /**
     * 获取application
     */
    public static Application getApplication() {
        long startTime = System.currentTimeMillis();

        Application application = BaseApplication.application;

        // Null until onCreate runs, so a call made earlier, such as from attachBaseContext, throws
        // the NullPointerException below.
        if (null == application) {
            NullPointerException exception = new NullPointerException("App is not registered in the manifest");
            long endTime = System.currentTimeMillis();

            long executionDuration = endTime - startTime;


            if (executionDuration > 500) {
                System.out.println("com/vellalor/core/base/BaseApplication/getApplication --> execution time : (" + executionDuration + "ms" + ")"
                );
            }
            throw exception;
        } else {
            long endTime = System.currentTimeMillis();

            long executionDuration = endTime - startTime;


            if (executionDuration > 500) {
                System.out.println("com/vellalor/core/base/BaseApplication/getApplication --> execution time : (" + executionDuration + "ms" + ")"
                );
            }
            return application;
        }
    }


    @Override
    public void onCreate() {
        long startTime = System.currentTimeMillis();
        super.onCreate();
        // Stored before funOnCreate, so subclass setup can already call getApplication.
        application = BaseApplication.this;

        funOnCreate();

        // Runs after funOnCreate, so launch code sees the subclass's setup.
        AppLaunchManager.fun();
        /**
         * 监听主线程空闲时间
         */
        Looper.myQueue().addIdleHandler(() -> {
            long startTime0 = System.currentTimeMillis();

            idleMainThreadRun();
            long endTime0 = System.currentTimeMillis();

            long executionDuration0 = endTime0 - startTime0;
            if (executionDuration0 > 500) {
                System.out.println("com/vellalor/core/base/BaseApplication/lambda$onCreate$0 --> execution time : (" + executionDuration0 + "ms" + ")"
                );
            }
            // Returning false removes the handler, so the idle work runs only once.
            return false;
        });


        long endTime = System.currentTimeMillis();

        long executionDuration = endTime - startTime;


        if (executionDuration > 500) {
            System.out.println("com/vellalor/core/base/BaseApplication/onCreate --> execution time : (" + executionDuration + "ms" + ")"
            );
        }
    }


    /**
     * 创建时调用
     */
    protected abstract void funOnCreate();

    /**
     *   空闲时调用
     */
    protected abstract void idleMainThreadRun();


}
