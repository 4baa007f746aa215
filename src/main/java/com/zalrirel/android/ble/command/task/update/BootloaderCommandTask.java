/*
 * Base for the bootloader's commands: each subclass picks the command byte, whether a reply is
 * awaited and its payload, and this class packs them into a TaskRequest.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.protocol.response.TaskRequest;

/**
 * A bootloader command: step is its command byte, and its packet carries the checksum type that
 * the update file's header gives.
 */
abstract class BootloaderCommandTask extends CharacteristicWriteTask {
	private final int checksumType;

	BootloaderCommandTask(int command, boolean requiresResponse, int checksumType) {
		super(command, requiresResponse);
		this.checksumType = checksumType;
	}

	@Override
	TaskRequest createRequest() {
		return new TaskRequest(step, checksumType, payload());
	}

	/**
	 * Empty unless a subclass overrides it.
	 */
	byte[] payload() {
		return new byte[0];
	}
}
