/*
 * Runs a chain of sub-tasks, each reporting to this task, and forwards messages to the one that is
 * running.
 */
package com.zalrirel.android.ble.core.task.base;

import android.os.Message;

/**
 * Runs sub-tasks one after another: runSubTask starts one as a step, and its success comes back
 * to onStepComplete with that step and the sub-task in completedTask.
 */
public abstract class SequentialTask extends BluetoothTask implements Task.Listener {
	protected int step;
	/** The sub-task of the current step; completed by the time onStepComplete reads it. */
	protected Task completedTask;

	protected void runSubTask(Task task, int step) {
		this.step = step;
		completedTask = task;
		task.run(device, this);
	}

	@Override
	public void onSuccess() {
		onStepComplete();
	}

	public abstract void onStepComplete();

	@Override
	public boolean handleMessage(Message msg) {
		return completedTask != null && completedTask.handleMessage(msg);
	}
}
