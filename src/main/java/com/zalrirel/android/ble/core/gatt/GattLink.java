/*
 * Wraps one BluetoothGatt and turns its callbacks into handler messages, so GATT events are
 * handled on the handler's thread rather than the Bluetooth callback thread. connect must run
 * before any other call, because the rest use the gatt it stores. Write results and values carry
 * their uuid, value and status in a MessageAttachments, which RequestTask and DeviceCommand
 * unpack.
 */
package com.zalrirel.android.ble.core.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.gatt.characteristic.CharacteristicData;
import com.zalrirel.android.util.MessageAttachments;

/**
 * The GATT link to one heater. Its callback posts to the heater's handler: 1001 connection state
 * (arg1), 1002 services discovered, 1011 a write's result and 1012 a value from the heater.
 */
public class GattLink extends BluetoothGattCallback {
	private final Handler handler;
	private BluetoothGatt gatt;

	public GattLink(Handler handler) {
		this.handler = handler;
	}

	public void connect(Context context, BluetoothDevice device) {
		// With autoConnect false, this is a direct connection attempt to this one device.
		gatt = device.connectGatt(context, false, this);
	}

	public void discoverServices() {
		gatt.discoverServices();
	}

	public BluetoothGattCharacteristic buildCharacteristic(BleRequest request) {
		// Needs services discovered and the request's service and characteristic present on the
		// heater; the request's value is set on the characteristic just before the write.
		BluetoothGattCharacteristic characteristic = gatt.getService(request.serviceUuid).getCharacteristic(request.uuid);
		characteristic.setValue(request.getValue());
		return characteristic;
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		gatt.writeCharacteristic(characteristic);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// newState goes in arg1 and the GATT status in arg2.
		handler.obtainMessage(1001, newState, status).sendToTarget();
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		handler.obtainMessage(1002, status, 0).sendToTarget();
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		post(1011, characteristic, status);
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		post(1012, characteristic, 0);
	}

	private void post(int what, BluetoothGattCharacteristic characteristic, int status) {
		MessageAttachments attachments = new MessageAttachments();
		// Notifications are posted with status 0, since GATT gives them none.
		attachments.put("attachment.gatt.status", status);
		attachments.put("attachment.gatt.characteristic.data", new CharacteristicData(characteristic.getUuid(), characteristic.getValue()));
		handler.obtainMessage(what, attachments).sendToTarget();
	}
}
