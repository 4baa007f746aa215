/*
 * Decodes the ACK flag byte. The bits are independent, so 6 means accepted and completed without
 * error, and a sign-extended byte keeps the same low bits.
 */
package com.zalrirel.android.ble.core.data.result.ack;

/**
 * The heater's answer to the last password request or submit: bit 0 error, bit 1 accepted, bit 2
 * completed.
 */
public class AckStatus {
	private final int flags;

	public AckStatus(int flags) {
		this.flags = flags;
	}

	public boolean hasError() {
		return (flags & 1) != 0;
	}

	public boolean isAccepted() {
		return (flags & 2) != 0;
	}

	public boolean isCompleted() {
		return (flags & 4) != 0;
	}
}
