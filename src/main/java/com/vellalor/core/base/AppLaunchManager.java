/*
 * Startup scheduler that collects tasks in four static lists and runs them when fun is called. One
 * batch runs on a pool thread that fun waits for, and one on a pool thread it does not wait for.
 * One batch runs inline on the calling thread, and one when that thread's message queue goes idle.
 * fun must run on a thread with a Looper, since it registers its idle handler through
 * Looper.myQueue().
 */
package com.vellalor.core.base;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 优化启动管理类
 */
public class AppLaunchManager {

    private static List<Runnable> mainThreadRunnable = new ArrayList<>();
    private static List<Runnable> mainIdleHandlerRunnable = new ArrayList<>();
    private static List<Runnable> subThreadRunnable = new ArrayList<>();
    private static List<Runnable> subThreadWaitRunnable = new ArrayList<>();
    /**
     * Created fresh by each fun call and counted down once by the waited-on pool task.
     */
    public static CountDownLatch countDownLatch;

    /**
     * 执行逻辑
     */
    public static void fun() {
        long startTime = System.currentTimeMillis();
        // A count of one, because a single pool task runs the whole wait list.
        countDownLatch = new CountDownLatch(1);
        //1.开启子线程任务,子线程同步等待,
        ThreadPoolManager.getInstance().submit(() -> {
            long taskStartTime = System.currentTimeMillis();
            try {
                for (Runnable runnable : subThreadWaitRunnable) {
                    runnable.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Counted down in finally so fun is released even when a wait task throws; a throw
                // also skips the rest of that list.
                countDownLatch.countDown();
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 500L) {
                    System.out.println("com/vellalor/core/base/AppLaunchManager/lambda$fun$0 --> execution time : (" + taskElapsed
                            + "ms)");
                }
            }
        });
        //2.开启子线程任务
        ThreadPoolManager.getInstance().submit(() -> {
            long taskStartTime = System.currentTimeMillis();
            // No try here, so an exception stops the remaining tasks in this list without
            // affecting fun.
            for (Runnable runnable : subThreadRunnable) {
                runnable.run();
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 500L) {
                System.out.println("com/vellalor/core/base/AppLaunchManager/lambda$fun$1 --> execution time : (" + taskElapsed + "ms)");
            }
        });
        //3.执行主线程任务
        for (Runnable runnable : mainThreadRunnable) {
            runnable.run();
        }
        //4.主线程空闲阻塞  添加空闲runnable任务
        Looper.myQueue().addIdleHandler(()->{
            long taskStartTime = System.currentTimeMillis();
            for (Runnable runnable : mainIdleHandlerRunnable) {
                runnable.run();
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 500L) {
                System.out.println("com/vellalor/core/base/AppLaunchManager/lambda$fun$2 --> execution time : (" + taskElapsed + "ms)");
            }
            // Returning false removes the idle handler after one run, so the idle batch runs once
            // per fun call.
            return false;
        });
        //5.等待子线程任务执行完毕
        try {
            // Blocks the calling thread until the wait batch finishes; the idle batch cannot start
            // before this returns, because it needs this same thread's queue to go idle.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // If interrupted, fun stops waiting and returns before the wait batch is done.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/core/base/AppLaunchManager/fun --> execution time : (" + elapsed + "ms)");
        }
    }

    /**
     * 添加主线程任务
     */
    public static void addMainThreadRunnable(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        mainThreadRunnable.add(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/core/base/AppLaunchManager/addMainThreadRunnable --> execution time : (" + elapsed
                    + "ms)");
        }
    }
    /**
     * 添加主线程空闲任务
     */
    public static void addMainThreadIdleRunnable(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        mainIdleHandlerRunnable.add(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/core/base/AppLaunchManager/addMainThreadIdleRunnable --> execution time : (" + elapsed
                    + "ms)");
        }
    }
    /**
     * 添加子线程任务
     */
    public static void addSubThreadRunnable(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        subThreadRunnable.add(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/core/base/AppLaunchManager/addSubThreadRunnable --> execution time : (" + elapsed
                    + "ms)");
        }
    }


    /**
     * 添加子线程同步等待执行任务
     */
    public static void addSubThreadWaitRunnable(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        subThreadWaitRunnable.add(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/core/base/AppLaunchManager/addSubThreadWaitRunnable --> execution time : (" + elapsed
                    + "ms)");
        }
    }
}
