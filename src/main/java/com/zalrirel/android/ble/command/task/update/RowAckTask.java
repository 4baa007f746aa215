/*
 * Asks the bootloader for one row's checksum and parses the reply against that row.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.ChecksumResponse;

/**
 * Bootloader command 0x3A: asks for the checksum of a row as flash holds it.
 */
class RowAckTask extends BootloaderCommandTask {
	private final UpdateFileData.UpdateRow row;

	RowAckTask(UpdateFileData.UpdateRow row, int checksumType) {
		super(0x3A, true, checksumType);
		this.row = row;
	}

	@Override
	byte[] payload() {
		// The index byte comes first, then the address with its low byte first: index 2 at address
		// 0x0104 gives bytes 02 04 01, and only the low 16 address bits go out.
		return new byte[] {(byte) row.getIndex(), (byte) row.getAddress(), (byte) (row.getAddress() >> 8)};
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
