/*
 * Built with requiresResponse false, so the task expects no answer from the bootloader after this
 * command.
 */
package com.zalrirel.android.ble.command.task.update;

/**
 * Bootloader command 0x3B: leaves the bootloader for the application. It has no reply.
 */
class FinishUpdateTask extends BootloaderCommandTask {

	FinishUpdateTask(int checksumType) {
		super(0x3B, false, checksumType);
	}

	@Override
	protected int getErrorCode() {
		return 101210;
	}

	@Override
	protected String getTaskName() {
		return "FinishUpdateTask";
	}
}
