package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.SizeRange;
import com.zalrirel.android.protocol.response.TaskRequest;

/**
 * Bootloader command 0x32: asks for the first and last flash row of an array.
 */
class SizeRangeTask extends CharacteristicWriteTask {
	private final int arrayId;
	private final int checksumType;

	SizeRangeTask(int arrayId, int checksumType) {
		super(0x32, true);
		this.arrayId = arrayId;
		this.checksumType = checksumType;
	}

	@Override
	TaskRequest createRequest() {
		return new TaskRequest(step, checksumType, (byte) arrayId);
	}

	@Override
	protected int getErrorCode() {
		return 101205;
	}

	@Override
	protected String getTaskName() {
		return "SizeRangeTask";
	}

	SizeRange getResponse() {
		return SizeRange.parse(getResponseData(), 0);
	}
}
