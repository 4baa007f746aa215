/*
 * Turns on the device's tilt-reset option by reading the current config, setting that flag and
 * writing the whole config back, so other settings keep their read values. Any sub-task error is
 * reported as 100603, whatever its own code.
 */
package com.zalrirel.android.ble.command.task;

import com.zalrirel.android.ble.core.task.base.SequentialTask;
import com.zalrirel.android.ble.device.product.config.DeviceConfig;

public class ResetTiltTask extends SequentialTask {
    @Override
    public void start() {
        runSubTask(new ReadConfigTask(), 0);
    }

    @Override
    public void onError(int result) {
        listener.onError(100603);
    }

    @Override
    protected String getTaskName() {
        return "ResetTiltTask";
    }

    @Override
    public void onStepComplete() {
        DeviceConfig configValue;

        // Step 0 runs after the read finishes and step 1 after the write, as set by the second
        // argument to runSubTask.
        switch (step) {
            case 0:
                configValue = ((ReadConfigTask) completedTask).getConfig();
                configValue.setTiltReset(true);

                WriteConfigTask writeTask = new WriteConfigTask();
                writeTask.setConfig(configValue.toBytes());
                runSubTask(writeTask, 1);
                break;

            case 1:
                listener.onSuccess();
                break;
        }
    }
}
