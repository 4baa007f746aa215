/*
 * A parent task that runs one child at a time and forwards messages to it.
 */
package com.zalrirel.android.ble.core.task.base;

import android.os.Message;

/**
 * A task made of child tasks: startTask runs one in a given state, and its end comes back to
 * onStep or onError with that state.
 */
public abstract class BaseTask extends Task implements Task.Listener {
	protected int state;
	protected Task current;
	protected Class<?> nextTask;

	protected void startTask(Task task, int state) {
		this.state = state;
		current = task;
		task.run(device, this);
	}

	/**
	 * Because this is abstract here, a child's onSuccess also reaches it through the Listener
	 * default.
	 */
	@Override
	public abstract void onStep();

	@Override
	public boolean handleMessage(Message msg) {
		return current != null && current.handleMessage(msg);
	}
}
