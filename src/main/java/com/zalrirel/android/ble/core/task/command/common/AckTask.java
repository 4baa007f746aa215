/*
 * Reads the ACK characteristic with an empty write and decodes its first byte into an AckStatus.
 */
package com.zalrirel.android.ble.core.task.command.common;

import com.zalrirel.android.ble.core.data.result.ack.AckStatus;
import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.task.base.RequestTask;
import com.zalrirel.android.ble.device.product.controller.service.DeviceServices;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;

/**
 * Reads the heater's answer to the last password request or submit.
 */
public class AckTask extends RequestTask {

	@Override
	protected BleRequest createRequest() {
		// A new request is made each run, apart from the protocol's instances, so the reply is
		// held only by this task.
		return new BleRequest(DeviceServices.CONFIG_SERVICE_UUID, CharacteristicUuids.ACK);
	}

	@Override
	protected String getTaskName() {
		return "AckTask";
	}

	@Override
	protected int getErrorCode() {
		return 100116;
	}

	public AckStatus getResult() {
		// Valid only after success, and the reply must hold at least one byte.
		return new AckStatus(response.getValue()[0]);
	}
}
