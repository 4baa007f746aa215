/*
 * Opens a bootloader session with the checksum type from the file header and awaits a reply;
 * getResponse parses that reply from offset 0 into a ResponseHeader.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.ResponseHeader;

/**
 * Bootloader command 0x38: enters the bootloader, which replies with its silicon id and revision.
 */
class HeaderTask extends BootloaderCommandTask {

	HeaderTask(int checksumType) {
		super(0x38, true, checksumType);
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
