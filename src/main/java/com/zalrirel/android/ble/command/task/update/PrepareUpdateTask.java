package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.TaskRequest;

/**
 * Bootloader command 0x35: brings the bootloader to a clean start. It has no reply.
 */
class PrepareUpdateTask extends CharacteristicWriteTask {

	PrepareUpdateTask() {
		super(0x35, false);
	}

	@Override
	TaskRequest createRequest() {
		return new TaskRequest(step, 0);
	}

	@Override
	protected int getErrorCode() {
		return 101203;
	}

	@Override
	protected String getTaskName() {
		return "PrepareUpdateTask";
	}
}
