/*
 * Makes the same read as ReadUserKeyTask, aimed at the password state characteristic, and keeps
 * the parent's error code 100100 and its getResult.
 */
package com.zalrirel.android.task.password;

import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;

import java.util.UUID;

/**
 * Reads whether the heater's password state says a password is set.
 */
public class ReadUserPasswordStateTask extends ReadUserKeyTask {

	@Override
	UUID getUuid() {
		return CharacteristicUuids.PASSWORD_STATE;
	}

	@Override
	protected String getTaskName() {
		return "ReadUserPasswordStateTask";
	}
}
