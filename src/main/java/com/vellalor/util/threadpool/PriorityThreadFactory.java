/*
 * Makes threads whose names count up from 1 per factory, so a factory named io yields io-1, io-2
 * and so on. Each thread sets its own Android priority before running the task, because
 * setThreadPriority applies to the calling thread.
 */
package com.vellalor.util.threadpool;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "name-n" and runs them at the given Android thread priority.
 */
public class PriorityThreadFactory implements ThreadFactory {

    private final String name;
    private final int priority;
    private final AtomicInteger number = new AtomicInteger(1);

    public PriorityThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        }, name + "-" + number.getAndIncrement());
    }
}
