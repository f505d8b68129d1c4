/*
 * Wraps one ThreadPoolExecutor, built in the constructor over a LinkedBlockingDeque with no
 * capacity bound. Callers either submit work through execute or take the executor itself from
 * getExecutor. Both methods time themselves and print when a call takes more than 500 ms.
 */
package com.vellalor.util.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TcHandleThreadPool {
    private final Executor mExecutor;

    private static final String THREAD_NAME = "qz-monkey-thread-pool";
    private static final int POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 6;
    private static final int KEEP_ALIVE_TIME = 4;

    public TcHandleThreadPool() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(THREAD_NAME, 10);
        BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
        // ThreadPoolExecutor adds threads beyond the core size only when the queue rejects a task,
        // and this queue never does. So at most 4 threads run, and MAX_POOL_SIZE 6 and the
        // 4-second keep-alive never take effect.
        mExecutor = new ThreadPoolExecutor(POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, workQueue, threadFactory);
    }

    public void execute(Runnable command) {
        long t1 = System.currentTimeMillis();
        mExecutor.execute(command);
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/threadpool/TcHandleThreadPool/execute --> execution time : (" + time + "ms)");
        }
    }

    public Executor getExecutor() {
        long t1 = System.currentTimeMillis();
        Executor executor = mExecutor;
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/threadpool/TcHandleThreadPool/getExecutor --> execution time : (" + time + "ms)");
        }
        return executor;
    }
}
