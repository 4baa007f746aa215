/*
 * Holds the update service UUID and the config service's remaining characteristic UUIDs, each
 * expanded from its 16-bit number by DeviceServices.uuid.
 */
package com.zalrirel.android.ble.device.product.controller.service.characteristic.request;

import static com.zalrirel.android.ble.device.product.controller.service.DeviceServices.uuid;

import java.util.UUID;

/**
 * The firmware update service, and the config service's characteristics besides the config.
 */
public final class CharacteristicUuids {
	public static final UUID SERVICE_UUID = uuid(0xffe0);
	/** Notified: mode, tilted. */
	public static final UUID STATUS = uuid(0xfff2);
	/** Hardware, module and firmware versions, each as major and minor byte. */
	public static final UUID VERSION = uuid(0xfff3);
	public static final UUID RESET = uuid(0xfff4);
	/**
	 * ReadUserKeyTask reads this one, and the password tests refuse it to make a password change
	 * fail.
	 */
	public static final UUID USER_KEY = uuid(0xfff5);
	public static final UUID PASSWORD_STATE = uuid(0xfff6);
	/**
	 * PasswordRequestTask writes here and PasswordSubmitTask at PASSWORD_SUBMIT, both with a
	 * PasswordCommand.
	 */
	public static final UUID PASSWORD_REQUEST = uuid(0xfff7);
	public static final UUID PASSWORD_SUBMIT = uuid(0xfff8);
	public static final UUID ACK = uuid(0xfff9);
}
