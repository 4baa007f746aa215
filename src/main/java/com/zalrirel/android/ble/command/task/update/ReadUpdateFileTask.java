/*
 * Loads and parses an update file from the app's assets inside start and reports the outcome at
 * once, with 101201 on failure. No Bluetooth traffic is involved, so handleMessage claims no
 * messages and cancel does nothing.
 */
package com.zalrirel.android.ble.command.task.update;

import android.os.Message;

import com.zalrirel.android.ble.core.task.base.BluetoothTask;
import com.zalrirel.android.util.Logger;

import java.io.IOException;
import java.io.InputStream;

class ReadUpdateFileTask extends BluetoothTask {
	private UpdateFileData updateFile;
	private final String path;

	ReadUpdateFileTask(String path) {
		super();
		this.path = path;
	}

	/**
	 * Returns true once parsing yields an object. An IOException from opening or reading is logged
	 * and gives false.
	 */
	private boolean readUpdateFile(String path) {
		boolean result = false;
		InputStream inputStream = null;

		try {
			inputStream = device.getContext().getAssets().open(path);
			updateFile = UpdateFileData.parse(inputStream);
			if (null != updateFile) {
				result = true;
			}
		} catch (IOException e) {
			Logger.e("ReadUpdateFileTask", "", e);
		} finally {
			// The stream is closed even after a failure, and a close error is only logged without
			// changing the result.
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.e("ReadUpdateFileTask", e.getMessage(), e);
				}
			}
		}

		return result;
	}

	@Override
	public void start() {
		if (readUpdateFile(path)) {
			listener.onSuccess();
		} else {
			listener.onError(101201);
		}
	}

	@Override
	public void cancel() { }

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	/**
	 * Null unless start parsed the file.
	 */
	UpdateFileData getUpdateFile() {
		return updateFile;
	}

	@Override
	protected String getTaskName() {
		return "ReadUpdateFileTask";
	}
}
