/*
 * Sends an empty write to RESET and succeeds on the reply; the link then drops, which reaches
 * DeviceCommand as message 1001 and takes the heater back to state 0.
 */
package com.zalrirel.android.ble.device.common.task;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.task.base.RequestTask;
import com.zalrirel.android.ble.device.product.controller.service.DeviceServices;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;

/**
 * Restarts the heater into its bootloader. It replies, then drops the link.
 */
public class ResetDeviceTask extends RequestTask {

	@Override
	protected BleRequest createRequest() {
		return new BleRequest(DeviceServices.CONFIG_SERVICE_UUID, CharacteristicUuids.RESET);
	}

	@Override
	protected String getTaskName() {
		return "ResetDeviceTask";
	}

	@Override
	protected int getErrorCode() {
		return 101211;
	}
}
