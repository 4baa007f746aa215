/*
 * Names one fixed GATT characteristic, 0xffe1 under service 0xffe0, for the BleRequest base to
 * address.
 */
package com.zalrirel.android.ble.device.product.controller.service.characteristic.request;

import static com.zalrirel.android.ble.device.product.controller.service.DeviceServices.uuid;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;

import java.util.UUID;

/**
 * The update service's characteristic: bootloader packets go out on it and their replies come
 * back on it.
 */
public class CharacteristicRequest extends BleRequest {
	public static final UUID CHARACTERISTIC_UUID = uuid(0xffe1);

	public CharacteristicRequest() {
		// The service UUID comes from CharacteristicUuids, while the characteristic UUID is this
		// class's own.
		super(CharacteristicUuids.SERVICE_UUID, CHARACTERISTIC_UUID);
	}
}
