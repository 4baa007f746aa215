/*
 * Edits the heater's config bytes in place: they come from a read, and toBytes hands the edited
 * array back for writing.
 */
package com.zalrirel.android.ble.device.product.config;

import static com.zalrirel.android.ble.device.product.controller.service.DeviceServices.uuid;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.device.product.controller.service.DeviceServices;

import java.util.UUID;

/**
 * The heater's settings as its config characteristic holds them: byte 0 the indicator LED, 1 the
 * tilt sensitivity, 2 the tilt reset. Any other byte is kept as read.
 */
public class DeviceConfig extends BleRequest {
	public static final UUID CONFIG_CHARACTERISTIC = uuid(0xfff1);

	public DeviceConfig() {
		super(DeviceServices.CONFIG_SERVICE_UUID, CONFIG_CHARACTERISTIC);
	}

	public void setBytes(byte[] bytes) {
		setValue(bytes);
	}

	public byte[] toBytes() {
		// Returns the live array, not a copy, so later setter calls change it.
		return value;
	}

	public void setIndicator(boolean on) {
		// The setters need at least three bytes, as after a config read; on the empty value a new
		// instance holds, they throw ArrayIndexOutOfBoundsException.
		value[0] = (byte) (on ? 1 : 0);
	}

	public void setTiltSensitivity(int sensitivity) {
		value[1] = (byte) sensitivity;
	}

	public void setTiltReset(boolean reset) {
		value[2] = (byte) (reset ? 1 : 0);
	}
}
