/*
 * Writes a raw config byte array through the protocol's config characteristic and exposes the
 * reply as a DeviceConfig. createRequest returns that characteristic loaded with the bytes, and
 * getErrorCode supplies 100601 for failures.
 */
package com.zalrirel.android.ble.command.task;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.task.base.RequestTask;
import com.zalrirel.android.ble.device.product.config.DeviceConfig;
import com.zalrirel.android.ble.device.product.controller.service.DeviceServices;

public class WriteConfigTask extends RequestTask {
	private byte[] config;

	/**
	 * Must be called before createRequest, or setBytes receives null.
	 */
	public void setConfig(byte[] config) {
		this.config = config;
	}

	@Override
	protected BleRequest createRequest() {
		final DeviceConfig request = (DeviceConfig) device.getProtocol().getService(
				DeviceServices.CONFIG_SERVICE_UUID).getCharacteristic(
				DeviceConfig.CONFIG_CHARACTERISTIC);

		// The characteristic object is taken from the protocol's service, not created here, so
		// these bytes replace whatever it held.
		request.setBytes(config);

		return request;
	}

	@Override
	protected String getTaskName() {
		return "WriteConfigTask";
	}

	@Override
	protected int getErrorCode() {
		return 100601;
	}

	public DeviceConfig getResponse() {
		return (DeviceConfig) response;
	}
}
