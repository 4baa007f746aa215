/*
 * Turns 16-bit numbers into the heater's full GATT UUIDs and names the config service's UUID.
 */
package com.zalrirel.android.ble.device.product.controller.service;

import java.util.UUID;

/**
 * The heater's GATT services. Its uuids differ only in the 16-bit number that uuid(n) puts in.
 */
public final class DeviceServices {
	/** Settings, status, versions, reset and password characteristics. */
	public static final UUID CONFIG_SERVICE_UUID = uuid(0xfff0);

	public static UUID uuid(int number) {
		// %04x pads to four lowercase hex digits, so uuid(0xfff0) gives
		// 0000fff0-0000-1000-8000-00805f9b34fb.
		return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", number));
	}
}
