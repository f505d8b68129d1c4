/*
 * Lazily created singleton that runs tracking tasks strictly one at a time. addTask hands each
 * non-null task to a SerialExecutor. It queues a wrapper in its own deque and submits only one
 * wrapper at a time to a single-thread pool. Each wrapper, when it finishes, submits the next one
 * from its finally block. Tasks therefore run in the order they were added, and a failing task
 * does not stop later ones.
 */
package com.vellalor.track.track;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TrackTaskManager {
    private static final String TAG = "TrackTaskManager";
    private static TrackTaskManager instance;

    /**
     * Names threads "UTTaskManager #1", "#2", and so on; a new thread is only needed when the
     * pool's single worker is created or replaced.
     */
    private final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            long current = System.currentTimeMillis();
            Thread t = new Thread(r, "UTTaskManager #" + mCount.getAndIncrement());

            long ms = System.currentTimeMillis() - current;
            if (ms > 500L) {
                System.out.println("com/vellalor/track/track/TrackTaskManager$1/newThread --> execution time : (" + ms + "ms)");
            }

            return t;
        }
    };

    /**
     * Bounded to 128 entries, but SerialExecutor hands over at most one waiting runnable at a
     * time, so the real backlog lives in SerialExecutor's unbounded deque.
     */
    private final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);

    /**
     * One core and one maximum thread, so at most one task runs at once. Runnables submitted here
     * directly, past a full queue, are refused by the default policy with
     * RejectedExecutionException.
     */
    public final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
            sPoolWorkQueue, sThreadFactory);

    /**
     * Public and not final, so it can be replaced from outside; addTask checks it for null before
     * each use.
     */
    public Executor serialExecutor;

    private TrackTaskManager() {
        serialExecutor = new SerialExecutor();
    }

    /**
     * Synchronized so that concurrent first callers all receive the same instance.
     */
    public static synchronized TrackTaskManager getInstance() {
        long current = System.currentTimeMillis();
        if (instance == null) {
            instance = new TrackTaskManager();
        }

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/track/track/TrackTaskManager/getInstance --> execution time : (" + ms + "ms)");
        }

        return instance;
    }

    /**
     * A null task is silently ignored. This returns as soon as the task is queued, and the task
     * runs later on the pool thread.
     */
    public void addTask(final TrackTask r) {
        long current = System.currentTimeMillis();
        if (null != serialExecutor && null != r) {
            serialExecutor.execute(r);
        }

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/track/track/TrackTaskManager/addTask --> execution time : (" + ms + "ms)");
        }
    }

    private class SerialExecutor implements Executor {
        /**
         * Wrappers waiting to run; reads and writes happen only inside the synchronized execute
         * and scheduleNext.
         */
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        /**
         * The wrapper currently submitted or running; null means idle, which is how execute knows
         * it must start the chain.
         */
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            long current = System.currentTimeMillis();
            // Calling scheduleNext in finally keeps the chain going even when the task throws.
            mTasks.offer(new Runnable() {
                public void run() {
                    long current = System.currentTimeMillis();
                    try {
                        r.run();
                    } finally {
                        scheduleNext();

                        long ms = System.currentTimeMillis() - current;
                        if (ms > 500L) {
                            System.out.println("com/vellalor/track/track/TrackTaskManager$SerialExecutor$1/run --> execution time : (" + ms + "ms)");
                        }
                    }
                }
            });
            // When a wrapper is already active, its finally block will pick up this one later, so
            // it must not be submitted here.
            if (mActive == null) {
                scheduleNext();
            }

            long ms = System.currentTimeMillis() - current;
            if (ms > 500L) {
                System.out.println("com/vellalor/track/track/TrackTaskManager$SerialExecutor/execute --> execution time : (" + ms + "ms)");
            }
        }

        protected synchronized void scheduleNext() {
            long current = System.currentTimeMillis();
            // Poll returns null on an empty deque, which resets mActive to null so the next
            // execute restarts the chain.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }

            long ms = System.currentTimeMillis() - current;
            if (ms > 500L) {
                System.out.println("com/vellalor/track/track/TrackTaskManager$SerialExecutor/scheduleNext --> execution time : (" + ms + "ms)");
            }
        }
    }

}
