/*
 * Parses one bootloader reply out of a byte buffer and turns its status into a result code;
 * subclasses add a data check through validate.
 */
package com.zalrirel.android.protocol.response;

import com.zalrirel.android.util.ByteUtils;

import java.util.Arrays;

/**
 * A bootloader reply packet: 0x01, status, data length (2 bytes, low first), data, checksum
 * (2 bytes), 0x17.
 */
public class BaseResponse {
	byte[] data;
	private int status;

	/**
	 * Reads the packet that starts at offset; false when it is not one.
	 */
	boolean load(byte[] packet, int offset) {
		// Seven bytes is the smallest packet, one with no data.
		if (packet.length < offset + 7 || packet[offset] != 0x01) {
			return false;
		}
		// Bytes 2 and 3 give the data length, low byte first: 0x05, 0x00 gives 5.
		int length = ByteUtils.toShort(packet[offset + 3], packet[offset + 2]);
		// The end marker must sit right after the data and the two checksum bytes.
		if (packet.length < offset + length + 7 || packet[offset + length + 6] != 0x17) {
			return false;
		}
		status = packet[offset + 1];
		// data gets its own copy, so it stays valid when packet changes.
		data = Arrays.copyOfRange(packet, offset + 4, offset + 4 + length);
		return true;
	}

	/**
	 * 0 when the heater reports success and the data is valid; else the heater's status, or -1
	 * for data that is not.
	 */
	int checkResult() {
		if (status != 0) {
			return status;
		}
		return validate() ? 0 : -1;
	}

	/**
	 * Accepts any data; a subclass overrides this to make checkResult return -1.
	 */
	boolean validate() {
		return true;
	}

	/**
	 * Hex text of data[from] up to data[to - 1], in that order.
	 */
	static String readString(byte[] data, int from, int to) {
		return ByteUtils.toHex(Arrays.copyOfRange(data, from, to));
	}
}
