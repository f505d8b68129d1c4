package com.alipay.apmobilesecuritysdk.thread;

import android.os.Process;

/**
 * Worker loop for TaskQueue that takes tasks from the head under the queue's lock and runs each
 * one outside that lock.
 */
final class TaskRunner implements Runnable {
	final TaskQueue owner;

	TaskRunner(TaskQueue queue) {
		this.owner = queue;
	}

	@Override
	public final void run() {
		boolean done = false;
		try {
			Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
			while (true) {
				Runnable task;
				synchronized (this.owner) {
					if (this.owner.tasks.isEmpty()) {
						// Cleared under the lock so the next execute starts a new worker.
						this.owner.thread = null;
						done = true;
						return;
					}
					task = this.owner.tasks.get(0);
	                this.owner.tasks.remove(0);
				}
				if (task != null)
					task.run();
			}
		} catch (Exception e) {
		} finally {
			// An exception from a task ends the loop, and thread is still cleared here.
			if (!done) {
				synchronized (this.owner) {
		            this.owner.thread = null;
				}
			}
		}
	}
}
