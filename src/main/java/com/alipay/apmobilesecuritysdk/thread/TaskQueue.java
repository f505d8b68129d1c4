package com.alipay.apmobilesecuritysdk.thread;

import java.util.LinkedList;

/**
 * Process-wide singleton that runs submitted tasks in order on one background thread, which it
 * starts lazily.
 */
public final class TaskQueue {
	private static TaskQueue instance = new TaskQueue();
	Thread thread = null;
	LinkedList<Runnable> tasks = new LinkedList<>();

	public static TaskQueue getInstance() {
		return instance;
	}

	public final synchronized void execute(Runnable runnable) {
        this.tasks.add(runnable);
        // Start a worker only if none is alive; TaskRunner clears thread when the queue empties.
        if (this.thread == null) {
            this.thread = new Thread(new TaskRunner(this));
            this.thread.start();
        }
    }
}
