/*
 * The base of all heater work. run binds a task to its heater and listener, then start begins it.
 * After that, the heater passes it messages through handleMessage until it reports to its
 * listener.
 */
package com.zalrirel.android.ble.core.task.base;

import android.os.Message;

import com.zalrirel.android.ble.device.product.controller.DeviceCommand;
import com.zalrirel.android.device.api.peripheral.HeaterContext;

/**
 * Work run on one heater. A task reports to its listener: the parent task that started it, or
 * the heater for a task started on it.
 */
public abstract class Task {
	protected DeviceCommand device;
	protected HeaterContext context;
	protected Listener listener;

	/**
	 * Starts this task on the heater, which both task families see: as device and as context.
	 */
	public void run(DeviceCommand device, Listener listener) {
		// The fields are set before start, which uses them.
		this.device = device;
		this.context = device;
		this.listener = listener;
		start();
	}

	public abstract void start();

	/**
	 * Takes a GATT or user message meant for this task; false leaves it to others.
	 */
	public abstract boolean handleMessage(Message msg);

	protected abstract String getTaskName();

	/**
	 * The task the heater runs when this one has succeeded; null for none.
	 */
	public Task createNextTask() {
		return null;
	}

	/**
	 * A BaseTask reports its end with onStep, a BluetoothTask with onSuccess: a listener takes
	 * either.
	 */
	public interface Listener {
		/**
		 * Each default calls the other, so an implementer must override at least one of onStep and
		 * onSuccess.
		 */
		default void onStep() {
			onSuccess();
		}

		default void onSuccess() {
			onStep();
		}

		void onError(int errorCode);
	}
}
