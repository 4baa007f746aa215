/*
 * Selects which of the two password roles a submission plays.
 */
package com.zalrirel.android.ble.core.task.command.common.mode;

/**
 * VERIFY sends a password as the old one, to be checked; CREATE as the new one, to be set.
 */
public enum PasswordMode {
	VERIFY, CREATE
}
