package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.AckResponse;
import com.zalrirel.android.protocol.response.TaskRequest;

import java.io.ByteArrayOutputStream;

/**
 * Bootloader command 0x39: writes a row's data into flash.
 */
class RowWriteTask extends CharacteristicWriteTask {
	private final UpdateFileData.UpdateRow row;
	private final int checksumType;

	RowWriteTask(UpdateFileData.UpdateRow row, int checksumType) {
		super(0x39, true);
		this.row = row;
		this.checksumType = checksumType;
	}

	@Override
	TaskRequest createRequest() {
		return new TaskRequest(step, checksumType, payload());
	}

	@Override
	protected int getErrorCode() {
		return 101206;
	}

	@Override
	protected String getTaskName() {
		return "RowWriteTask";
	}

	private byte[] payload() {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		payload.write(row.getIndex());
		payload.write(row.getAddress());
		payload.write(row.getAddress() >> 8);
		payload.write(row.getData(), 0, row.getLength());
		return payload.toByteArray();
	}

	AckResponse getResponse() {
		return AckResponse.parse(getResponseData(), 0);
	}
}
