/*
 * Changes only the tilt sensitivity with a read-modify-write of the device config, then keeps the
 * config that the write returns. An error from either sub-task surfaces as 100604.
 */
package com.zalrirel.android.ble.command.task;

import com.zalrirel.android.ble.core.task.base.SequentialTask;
import com.zalrirel.android.ble.device.product.config.DeviceConfig;

public class SetTiltSensitivityTask extends SequentialTask {
	/**
	 * Passed on to DeviceConfig.setTiltSensitivity without a check here, so any range rule lives
	 * there.
	 */
	private int sensitivity;
	/**
	 * Null until the write step completes, then the write task's parsed reply.
	 */
	private DeviceConfig result;

	@Override
	public void start() {
		runSubTask(new ReadConfigTask(), 0);
	}

	@Override
	public void onError(int result) {
		listener.onError(100604);
	}

	public void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}

	@Override
	protected String getTaskName() {
		return "SetTiltSensitivityTask";
	}

	@Override
	public void onStepComplete() {
        DeviceConfig configValue;

		switch (step) {
            case 0:
                // The read config is changed in place and fully serialized, so fields other than
                // sensitivity are written back as read.
                configValue = ((ReadConfigTask) completedTask).getConfig();
                configValue.setTiltSensitivity(sensitivity);

                WriteConfigTask writeTask = new WriteConfigTask();
                writeTask.setConfig(configValue.toBytes());
                runSubTask(writeTask, 1);
                break;

            case 1:
                result = ((WriteConfigTask) completedTask).getResponse();
                listener.onSuccess();
                break;
		}
	}

	public DeviceConfig getResult() {
		return result;
	}
}
