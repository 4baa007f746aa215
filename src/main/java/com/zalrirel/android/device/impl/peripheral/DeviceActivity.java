/*
 * Adds app-level actions to the heater's DeviceCommand base: each action starts a task through
 * startTask, and resume decides whether to reconnect. Firmware updates go through the registered
 * DeviceUtils rule, which both allows the update and names its file.
 */
package com.zalrirel.android.device.impl.peripheral;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zalrirel.android.app.base.device.util.DeviceUtils;
import com.zalrirel.android.ble.command.task.ResetTiltTask;
import com.zalrirel.android.ble.command.task.update.FirmwareUpdateTask;
import com.zalrirel.android.ble.core.task.base.Task;
import com.zalrirel.android.ble.device.product.controller.DeviceCommand;
import com.zalrirel.android.util.Logger;

/**
 * The heater the app works with: the tasks it starts run here, and the app's resume and pause
 * reach it.
 */
public abstract class DeviceActivity extends DeviceCommand {

    protected DeviceActivity(Context context, BluetoothDevice device) {
        super(context, device);
    }

    public abstract boolean isTiltWarningActive();

    /**
     * Clears the heater's tilt warning; the heater then reports that it stands upright.
     */
    public void resetTiltWarning() {
        // No listener is passed, so nothing here learns whether the reset succeeded.
        startTask(new ResetTiltTask(), null);
    }

    /**
     * Updates the firmware from the registered rule's file, when the rule allows it.
     */
    public void updateFirmware(Task.Listener listener) {
        DeviceUtils.FirmwareRule rule = DeviceUtils.getFirmwareRule();
        // When the rule refuses, no task starts and this method calls no listener method.
        if (rule.canUpdate(this)) {
            startTask(new FirmwareUpdateTask(rule.getFirmwareFileName(this)), listener);
        }
    }

    /**
     * Connects the heater when it is not.
     */
    public void resume() {
        // Only state 0 (disconnected) triggers connect, so a resume while connecting or once ready
        // starts no second connection.
        if (getState() == 0) {
            connect();
        }
    }

    /**
     * The link stays while the app is paused, so that events still reach it.
     */
    public void pause() {
        Logger.d(getTag(), "paused in state " + getState());
    }
}
