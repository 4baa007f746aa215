/*
 * Sent with no reply awaited and with checksum type 0, whatever the update file's header gives.
 */
package com.zalrirel.android.ble.command.task.update;

/**
 * Bootloader command 0x35: brings the bootloader to a clean start. It has no reply.
 */
class PrepareUpdateTask extends BootloaderCommandTask {

	PrepareUpdateTask() {
		super(0x35, false, 0);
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
