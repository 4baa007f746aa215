/*
 * Tracks the heater's latest status notification and turns a change of tilt into an event for the
 * app's state handler.
 */
package com.zalrirel.android.app.heater.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zalrirel.android.ble.core.gatt.characteristic.CharacteristicData;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;
import com.zalrirel.android.device.impl.peripheral.DeviceActivity;

/**
 * The heater with its status, which it notifies on STATUS whenever it changes. A change of tilt
 * becomes event 10700 with the new tilt.
 */
public class HeaterService extends DeviceActivity {
    /**
     * Starts as mode 0 and upright until the first STATUS notification replaces it.
     */
    private final Status status = new Status();

    public HeaterService(Context context, BluetoothDevice device) {
        super(context, device);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public boolean isTiltWarningActive() {
        return status.isTilted();
    }

    @Override
    protected void onNotification(CharacteristicData data) {
        if (CharacteristicUuids.STATUS.equals(data.uuid)) {
            // The old tilt is read before the value is replaced, so only a flip fires the event:
            // status 2,0 followed by 2,1 sends 10700 with true, while 2,0 followed by 3,0 sends
            // nothing.
            boolean tilted = status.isTilted();
            // The notification's array is kept as it is; it must hold at least two bytes for
            // isTilted.
            status.value = data.value;
            if (tilted != status.isTilted()) {
                notifyEvent(10700, status.isTilted());
            }
        }
    }

    /**
     * Byte 0 the mode, byte 1 tilted (1) or upright (0).
     */
    public static class Status {
        private byte[] value = {0, 0};

        public int getMode() {
            // The byte is signed, so 0x80 reads as -128.
            return value[0];
        }

        public boolean isTilted() {
            return value[1] != 0;
        }
    }
}
