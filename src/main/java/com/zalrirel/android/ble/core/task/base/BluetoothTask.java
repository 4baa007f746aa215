package com.zalrirel.android.ble.core.task.base;

/**
 * A task that talks to the heater over GATT, or works for such tasks.
 */
public abstract class BluetoothTask extends Task {

	/**
	 * Stops waiting for the heater; a task that waits on nothing keeps this.
	 */
	public void cancel() { }
}
