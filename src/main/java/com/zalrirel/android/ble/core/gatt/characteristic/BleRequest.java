/*
 * Holds one characteristic's location and a single value slot that serves both what is written and
 * what comes back.
 */
package com.zalrirel.android.ble.core.gatt.characteristic;

import java.util.UUID;

/**
 * One characteristic of the heater: where it is, and its value, as written or as the heater's
 * reply.
 */
public class BleRequest {
	public UUID serviceUuid;
	public UUID uuid;
	/**
	 * Empty by default, so a fresh request acts as a read.
	 */
	protected byte[] value = new byte[0];

	public BleRequest() { }

	public BleRequest(UUID serviceUuid, UUID uuid) {
		this.serviceUuid = serviceUuid;
		this.uuid = uuid;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	/**
	 * Takes the heater's reply to this characteristic.
	 */
	public void setResponse(byte[] data) {
		// The reply overwrites the written value, so writing this object again sends the last
		// reply unless it is reset.
		value = data;
	}
}
