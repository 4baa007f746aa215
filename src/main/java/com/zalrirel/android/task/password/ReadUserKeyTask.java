/*
 * Reads a password characteristic into a PasswordCommand, whose key and password flag getResult
 * hands back; ReadUserPasswordStateTask reuses this on another UUID.
 */
package com.zalrirel.android.task.password;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.task.base.RequestTask;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;

import java.util.UUID;

/**
 * Reads the heater's user key and whether it holds a user password.
 */
public class ReadUserKeyTask extends RequestTask {

	UUID getUuid() {
		return CharacteristicUuids.USER_KEY;
	}

	@Override
	protected BleRequest createRequest() {
		return new PasswordCommand(getUuid());
	}

	@Override
	protected String getTaskName() {
		return "ReadUserKeyTask";
	}

	@Override
	protected int getErrorCode() {
		return 100100;
	}

	public PasswordCommand getResult() {
		// Casts the inherited response to PasswordCommand, the type createRequest builds.
		return (PasswordCommand) response;
	}
}
