/*
 * Reads the heater's whole config into the protocol's shared DeviceConfig, which getConfig returns
 * once the task has succeeded.
 */
package com.zalrirel.android.ble.command.task;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.task.base.RequestTask;
import com.zalrirel.android.ble.device.product.config.DeviceConfig;
import com.zalrirel.android.ble.device.product.controller.service.DeviceServices;

public class ReadConfigTask extends RequestTask {

	@Override
	protected BleRequest createRequest() {
		// The protocol's own instance is reused, so the reply fills the object the protocol holds;
		// that object may still hold an older reply or edits, which is why it is emptied before
		// the write.
		final DeviceConfig request = (DeviceConfig) device.getProtocol().getService(
				DeviceServices.CONFIG_SERVICE_UUID).getCharacteristic(
				DeviceConfig.CONFIG_CHARACTERISTIC);

		// An empty write asks the heater for its whole config.
		request.setBytes(new byte[0]);

		return request;
	}

	@Override
	protected String getTaskName() {
		return "ReadConfigTask";
	}

	@Override
	protected int getErrorCode() {
		return 100600;
	}

	public DeviceConfig getConfig() {
		return (DeviceConfig) response;
	}
}
