/*
 * Builds password-data BLE requests and reads a password flag from the reply. Both public setters
 * pass their key and password to Security.encodePasswordData and differ only in the id byte. parse
 * trims an accepted reply to 18 bytes and derives the flag from it, so both getters reflect the
 * last accepted reply.
 */
package com.zalrirel.android.ble.command.password;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.ble.core.gatt.characteristic.BleCommand;
import com.zalrirel.android.util.ByteUtils;
import com.zalrirel.android.util.Logger;

import java.util.Arrays;

public abstract class PasswordDataCommand extends BleCommand {
	/**
	 * Stays false until a reply of at least 18 bytes has been parsed.
	 */
	private boolean passwordFlag;

	private void setPasswordFlag(boolean passwordFlag) {
		this.passwordFlag = passwordFlag;
	}

	private void setPasswordData(final byte[] key, final byte id, final byte[] password,
								 final boolean removeTrailing) {
		// key and password bytes are kept out of the log
		Logger.d(getLogTag(), "setPasswordData(<redacted>, " + id + ", <redacted>, " + removeTrailing + ")");

		setRequest(Security.encodePasswordData(key, id, password, removeTrailing));
	}

	public void setNewPassword(final byte[] key, final byte[] password, final boolean removeTrailing) {
		// Id 2 marks the new password, where setOldPassword sends id 0.
		setPasswordData(key, (byte) 2, password, removeTrailing);
	}

	public void setOldPassword(final byte[] key, final byte[] password, final boolean removeTrailing) {
		setPasswordData(key, (byte) 0, password, removeTrailing);
	}

	@Override
	protected void parse() {
		Logger.d(getLogTag(), "parse()");

		// A null or short reply is only logged. The flag keeps its previous value, and
		// getPasswordData returns that reply unchanged.
		if (null == response || 18 > response.length) {
			Logger.w(getLogTag(), "invalid value:" + ByteUtils.toHex(response));
			return;
		}

		// A longer reply is cut to its first 18 bytes before the flag is read, so extra bytes
		// never reach Security or callers.
		response = Arrays.copyOfRange(response, 0, 18);
		setPasswordFlag(Security.getPasswordFlag(response));
	}

	protected abstract String getLogTag();

	public boolean getPasswordFlag() {
		return passwordFlag;
	}

	public byte[] getPasswordData() {
		return response;
	}
}
