package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.TaskRequest;

/**
 * Bootloader command 0x3B: leaves the bootloader for the application. It has no reply.
 */
class FinishUpdateTask extends CharacteristicWriteTask {
	private final int checksumType;

	FinishUpdateTask(int checksumType) {
		super(0x3B, false);
		this.checksumType = checksumType;
	}

	@Override
	TaskRequest createRequest() {
		return new TaskRequest(step, checksumType);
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
