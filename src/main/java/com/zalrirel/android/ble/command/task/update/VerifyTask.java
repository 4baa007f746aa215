/*
 * Asks the bootloader to check the flashed application and awaits a reply, which getResponse
 * parses from offset 0 into a FlagResponse.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.FlagResponse;

/**
 * Bootloader command 0x31: asks whether the application in flash is whole.
 */
class VerifyTask extends BootloaderCommandTask {

	VerifyTask(int checksumType) {
		super(0x31, true, checksumType);
	}

	@Override
	protected int getErrorCode() {
		return 101209;
	}

	@Override
	protected String getTaskName() {
		return "VerifyTask";
	}

	FlagResponse getResponse() {
		return FlagResponse.parse(getResponseData(), 0);
	}
}
