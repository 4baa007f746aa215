/*
 * Asks the bootloader for an array's row range and parses the reply into a SizeRange.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.SizeRange;

/**
 * Bootloader command 0x32: asks for the first and last flash row of an array.
 */
class SizeRangeTask extends BootloaderCommandTask {
	private final int arrayId;

	SizeRangeTask(int arrayId, int checksumType) {
		super(0x32, true, checksumType);
		this.arrayId = arrayId;
	}

	@Override
	byte[] payload() {
		// Only the id's low byte is sent, so ids above 255 wrap: 256 goes out as 0.
		return new byte[] {(byte) arrayId};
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
