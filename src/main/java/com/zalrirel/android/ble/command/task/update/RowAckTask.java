package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.ChecksumResponse;
import com.zalrirel.android.protocol.response.TaskRequest;

/**
 * Bootloader command 0x3A: asks for the checksum of a row as flash holds it.
 */
class RowAckTask extends CharacteristicWriteTask {
	private final UpdateFileData.UpdateRow row;
	private final int checksumType;

	RowAckTask(UpdateFileData.UpdateRow row, int checksumType) {
		super(0x3A, true);
		this.row = row;
		this.checksumType = checksumType;
	}

	@Override
	TaskRequest createRequest() {
		return new TaskRequest(step, checksumType, (byte) row.getIndex(), (byte) row.getAddress(), (byte) (row.getAddress() >> 8));
	}

	@Override
	protected int getErrorCode() {
		return 101206;
	}

	@Override
	protected String getTaskName() {
		return "RowAckTask";
	}

	ChecksumResponse getResponse() {
		return ChecksumResponse.parse(getResponseData(), 0, row);
	}
}
