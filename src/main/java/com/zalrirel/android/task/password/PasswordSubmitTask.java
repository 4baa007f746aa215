/*
 * Repeats PasswordRequestTask's request on the submit characteristic, with the same key, mode and
 * password handling but a different UUID and log name.
 */
package com.zalrirel.android.task.password;

import com.zalrirel.android.ble.core.task.command.common.mode.PasswordMode;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;

import java.util.UUID;

/**
 * Submits a password in a mode: the heater checks it or sets it; an AckTask then reads whether
 * that completed.
 */
public class PasswordSubmitTask extends PasswordRequestTask {

	PasswordSubmitTask(byte[] key, PasswordMode mode, byte[] password, boolean removeTrailing) {
		super(key, mode, password, removeTrailing);
	}

	@Override
	UUID getUuid() {
		return CharacteristicUuids.PASSWORD_SUBMIT;
	}

	@Override
	protected String getTaskName() {
		return "PasswordSubmitTask";
	}
}
