/*
 * Writes one characteristic and waits for its answer, filtering GATT messages by the request's
 * uuid.
 */
package com.zalrirel.android.ble.core.task.base;

import android.os.Message;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.gatt.characteristic.CharacteristicData;
import com.zalrirel.android.util.MessageAttachments;

/**
 * Writes one characteristic and succeeds on the heater's reply to it, which is then in response.
 * An empty write asks for the characteristic's value. A refused write fails with getErrorCode().
 */
public abstract class RequestTask extends BluetoothTask {
	protected BleRequest response;
	private BleRequest request;

	@Override
	public void start() {
		// The request is built anew on each start, so the uuid that handleMessage matches always
		// belongs to this run.
		request = createRequest();
		device.getGatt().writeCharacteristic(device.getGatt().buildCharacteristic(request));
	}

	protected abstract BleRequest createRequest();

	protected abstract int getErrorCode();

	@Override
	public boolean handleMessage(Message msg) {
		MessageAttachments attachments = (MessageAttachments) msg.obj;
		CharacteristicData data = (CharacteristicData) attachments.get("attachment.gatt.characteristic.data");
		// A message with no characteristic data, or with data for another uuid, is declined so
		// other handlers can take it.
		if (data == null || !request.uuid.equals(data.uuid)) {
			return false;
		}
		// A notification for the uuid counts as the answer whatever the write status was; a write
		// result with status 0 is taken but changes nothing, so the task keeps waiting.
		if (msg.what == 1012) {
			request.setResponse(data.value);
			response = request;
			listener.onSuccess();
		} else if ((Integer) attachments.get("attachment.gatt.status") != 0) {
			listener.onError(getErrorCode());
		}
		return true;
	}
}
