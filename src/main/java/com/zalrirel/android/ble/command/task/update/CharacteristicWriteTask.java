/*
 * Serves as the base for update steps that send a request through the request characteristic of
 * the service at CharacteristicUuids.SERVICE_UUID. start writes createRequest's bytes to that
 * characteristic over GATT. handleMessage then watches for message 1011, which carries a GATT
 * status, and message 1012, which carries incoming characteristic data. Two flags let the write
 * acknowledgement and the reply arrive in either order.
 */
package com.zalrirel.android.ble.command.task.update;

import android.os.Message;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.gatt.characteristic.CharacteristicData;
import com.zalrirel.android.ble.core.task.base.BluetoothTask;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicRequest;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;
import com.zalrirel.android.protocol.response.TaskRequest;
import com.zalrirel.android.util.MessageAttachments;

abstract class CharacteristicWriteTask extends BluetoothTask {
	protected final int step;
	private boolean responseReceived;
	/**
	 * Set when a 1011 message for the request characteristic carries status zero.
	 */
	private boolean writeAcknowledged;
	/**
	 * When false, the acknowledged write alone completes the task.
	 */
	private final boolean requiresResponse;
	/**
	 * Raw bytes of the last reply parsed as a CharacteristicRequest; null until one arrives.
	 */
	private byte[] response;

	CharacteristicWriteTask(final int step, final boolean requiresResponse) {
		super();
		this.step = step;
		this.requiresResponse = requiresResponse;
	}

	@Override
	public void start() {
		TaskRequest request = createRequest();
		CharacteristicRequest requestCharacteristic = (CharacteristicRequest)device.getProtocol().getService(
				CharacteristicUuids.SERVICE_UUID).getCharacteristic(CharacteristicRequest.CHARACTERISTIC_UUID);

		requestCharacteristic.setValue(request.getBytes());
		device.getGatt().writeCharacteristic(device.getGatt().buildCharacteristic(requestCharacteristic));
	}

	abstract TaskRequest createRequest();

	@Override
	public void cancel() { }

	@Override
	public boolean handleMessage(Message msg) {
		CharacteristicData value;

		switch (msg.what) {
			case 1011:
				int status = (Integer) ((MessageAttachments) msg.obj).get("attachment.gatt.status");
				value = (CharacteristicData) ((MessageAttachments) msg.obj).get("attachment.gatt.characteristic.data");

				// Messages for other characteristics fall through and return false, leaving them
				// unclaimed.
				if (CharacteristicRequest.CHARACTERISTIC_UUID.equals(value.uuid)) {
					// A non-zero GATT status fails the task with the subclass's error code and
					// leaves writeAcknowledged unset.
					if (status != 0) {
						listener.onError(getErrorCode());
					} else {
						writeAcknowledged = true;
						// For example, with requiresResponse true and the reply already in, the
						// task completes here. If the reply is still pending, the 1012 branch
						// completes it later.
						if (!requiresResponse || responseReceived) {
							listener.onSuccess();
						}
					}

					return true;
				}

				break;
			case 1012:
				value = (CharacteristicData) ((MessageAttachments) msg.obj).get("attachment.gatt.characteristic.data");
				BleRequest request = device.getProtocol().parseResponse(value);

				// Only replies the protocol parses as a CharacteristicRequest count; anything else
				// returns false.
				if (request instanceof CharacteristicRequest) {
					response = request.getValue();
					responseReceived = true;
					if (writeAcknowledged) {
						listener.onSuccess();
					}
					return true;
				}

				break;
		}

		return false;
	}

	protected abstract int getErrorCode();

	public byte[] getResponseData() {
		return response;
	}
}
