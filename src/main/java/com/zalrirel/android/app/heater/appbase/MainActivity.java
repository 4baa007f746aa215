/*
 * Builds the heater controller, registers the firmware rule and attaches a bonded Bluetooth device
 * as the heater, then forwards resume and pause to the controller.
 */
package com.zalrirel.android.app.heater.appbase;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import com.zalrirel.android.app.base.device.util.DeviceUtils;
import com.zalrirel.android.app.heater.service.HeaterService;

/**
 * The launcher: joins the controller to the heater paired with the phone, which connects on
 * resume.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity {
    HeaterAppController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new HeaterAppController(this);
        // The rule is registered before a heater is attached, so it is in place before any state
        // change can arrive.
        DeviceUtils.registerFirmwareRule(new FirmwareVersionRules());
        // Only the first device the bonded set yields is used; with none, no service is attached
        // and the controller's lifecycle calls do nothing.
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            controller.setService(new HeaterService(this, device));
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        controller.onPause();
        super.onPause();
    }
}
