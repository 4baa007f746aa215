/*
 * Changes only the indicator setting with a read-modify-write of the device config, then keeps the
 * config that the write returns. An error from either sub-task surfaces as 100602.
 */
package com.zalrirel.android.ble.command.task;

import com.zalrirel.android.ble.core.task.base.SequentialTask;
import com.zalrirel.android.ble.device.product.config.DeviceConfig;

public class SetIndicatorTask extends SequentialTask {
	/**
	 * Must be set before start, because step 0 copies it into the config as read.
	 */
	private boolean indicatorOn;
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
		listener.onError(100602);
	}

	public void setIndicatorOn(final boolean indicatorOn) {
		this.indicatorOn = indicatorOn;
	}

	@Override
	protected String getTaskName() {
		return "SetIndicatorTask";
	}

	@Override
	public void onStepComplete() {
        DeviceConfig configValue;

		switch (step) {
            case 0:
                // The read config is changed in place and fully serialized, so fields other than
                // the indicator are written back as read.
                configValue = ((ReadConfigTask) completedTask).getConfig();
                configValue.setIndicator(indicatorOn);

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
