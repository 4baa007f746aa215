package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.ResponseHeader;
import com.zalrirel.android.protocol.response.TaskRequest;

/**
 * Bootloader command 0x38: enters the bootloader, which replies with its silicon id and revision.
 */
class HeaderTask extends CharacteristicWriteTask {
	private final int checksumType;

	HeaderTask(int checksumType) {
		super(0x38, true);
		this.checksumType = checksumType;
	}

	@Override
	TaskRequest createRequest() {
		return new TaskRequest(step, checksumType);
	}

	@Override
	protected int getErrorCode() {
		return 101202;
	}

	@Override
	protected String getTaskName() {
		return "HeaderTask";
	}

	ResponseHeader getResponse() {
		return ResponseHeader.parse(getResponseData(), 0);
	}
}
