/*
 * Points the password data command at a config service characteristic the caller picks, and
 * exposes the reply's key and password flag to the password tasks.
 */
package com.zalrirel.android.task.password;

import com.zalrirel.android.ble.command.password.PasswordDataCommand;
import com.zalrirel.android.ble.device.product.controller.service.DeviceServices;

import java.util.UUID;

/**
 * A password characteristic of the heater. Its reply is the heater's 18-byte key block, whose
 * flag tells whether the heater holds a user password.
 */
public class PasswordCommand extends PasswordDataCommand {

	PasswordCommand(UUID uuid) {
		// Both UUID fields are inherited; the service is always the config service, and only the
		// characteristic differs between tasks.
		serviceUuid = DeviceServices.CONFIG_SERVICE_UUID;
		this.uuid = uuid;
	}

	@Override
	protected String getLogTag() {
		return "PasswordCommand";
	}

	public byte[] getKey() {
		return getPasswordData();
	}

	public boolean hasPassword() {
		return getPasswordFlag();
	}
}
