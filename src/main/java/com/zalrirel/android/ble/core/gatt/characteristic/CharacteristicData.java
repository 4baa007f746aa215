/*
 * An immutable pair of references passed from GattLink to the tasks; the array is not copied here.
 */
package com.zalrirel.android.ble.core.gatt.characteristic;

import java.util.UUID;

/**
 * A characteristic's uuid and value as the GATT callback saw them.
 */
public class CharacteristicData {
	public final UUID uuid;
	public final byte[] value;

	public CharacteristicData(UUID uuid, byte[] value) {
		this.uuid = uuid;
		this.value = value;
	}
}
