/*
 * Keeps a written command and its reply apart: the reply goes to response, value keeps the
 * request, and parse runs on every reply.
 */
package com.zalrirel.android.ble.core.gatt.characteristic;

/**
 * A characteristic written as a command: the request is its value, and the heater's reply is kept
 * apart in response for parse to read.
 */
public abstract class BleCommand extends BleRequest {
	protected byte[] response;

	public void setRequest(byte[] request) {
		setValue(request);
	}

	@Override
	public void setResponse(byte[] data) {
		response = data;
		parse();
	}

	protected abstract void parse();
}
