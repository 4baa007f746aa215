/*
 * Writes one update row into flash and parses the bootloader's acknowledgement.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.AckResponse;

import java.io.ByteArrayOutputStream;

/**
 * Bootloader command 0x39: writes a row's data into flash.
 */
class RowWriteTask extends BootloaderCommandTask {
	private final UpdateFileData.UpdateRow row;

	RowWriteTask(UpdateFileData.UpdateRow row, int checksumType) {
		super(0x39, true, checksumType);
		this.row = row;
	}

	@Override
	protected int getErrorCode() {
		return 101206;
	}

	@Override
	protected String getTaskName() {
		return "RowWriteTask";
	}

	@Override
	byte[] payload() {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		// Uses the same three-byte head as RowAckTask, then the row's first getLength data bytes;
		// write(int) keeps only the low 8 bits. For example, index 0, address 0x0040 and four data
		// bytes d0 to d3 make the seven bytes 00 40 00 d0 d1 d2 d3.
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
