/*
 * Sends one PasswordCommand built from the heater's key and a password; the mode picks the
 * new-password or old-password form, and PasswordSubmitTask reuses all of it on another
 * characteristic.
 */
package com.zalrirel.android.task.password;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.task.base.RequestTask;
import com.zalrirel.android.ble.core.task.command.common.mode.PasswordMode;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;

import java.util.UUID;

/**
 * Asks the heater to take a password in a mode; an AckTask then reads whether it was accepted.
 */
public class PasswordRequestTask extends RequestTask {
	private final byte[] key;
	private final PasswordMode mode;
	private final byte[] password;
	private final boolean removeTrailing;

	PasswordRequestTask(byte[] key, PasswordMode mode, byte[] password, boolean removeTrailing) {
		this.key = key;
		this.mode = mode;
		this.password = password;
		this.removeTrailing = removeTrailing;
	}

	/**
	 * createRequest calls this, so a subclass in this package changes the target characteristic by
	 * overriding it alone.
	 */
	UUID getUuid() {
		return CharacteristicUuids.PASSWORD_REQUEST;
	}

	@Override
	protected BleRequest createRequest() {
		PasswordCommand command = new PasswordCommand(getUuid());
		// Only CREATE uses setNewPassword; every other mode sends the password as the old one.
		if (mode == PasswordMode.CREATE) {
			command.setNewPassword(key, password, removeTrailing);
		} else {
			command.setOldPassword(key, password, removeTrailing);
		}
		return command;
	}

	@Override
	protected String getTaskName() {
		return "PasswordRequestTask";
	}

	@Override
	protected int getErrorCode() {
		// PasswordSubmitTask inherits this, so a failure of either task reports 100102.
		return 100102;
	}
}
