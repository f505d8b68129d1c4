package com.alipay.apmobilesecuritysdk.thread;

import android.os.Process;

final class TaskRunner implements Runnable {
	final TaskQueue owner;

	TaskRunner(TaskQueue queue) {
		this.owner = queue;
	}

	@Override
	public final void run() {
		try {
			Process.setThreadPriority(0);
			// Tasks run in insertion order and null entries are skipped. An exception stops the
			// loop, and leftover tasks wait for the next execute.
			while (!this.owner.tasks.isEmpty()) {
				Runnable task = this.owner.tasks.get(0);
                this.owner.tasks.remove(0);
				if (task != null)
					task.run();
			}
		} catch (Exception e) {
		} finally {
            this.owner.thread = null;
		}
	}
}
