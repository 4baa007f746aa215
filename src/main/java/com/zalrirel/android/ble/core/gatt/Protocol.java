/*
 * Indexes the heater's characteristics by service and uuid, and routes a received value to the
 * characteristic it belongs to. The same BleRequest objects are shared, so a task that fetches one
 * through getService sees the replies that parseResponse stores.
 */
package com.zalrirel.android.ble.core.gatt;

import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.gatt.characteristic.CharacteristicData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The heater's services and their characteristics, each a BleRequest that holds its last value.
 */
public class Protocol {
	private final Map<UUID, Service> services = new HashMap<>();

	public Protocol(BleRequest... characteristics) {
		for (BleRequest characteristic : characteristics) {
			// A service entry is created the first time its uuid appears; a second characteristic
			// with the same service and uuid replaces the first.
			if (!services.containsKey(characteristic.serviceUuid)) {
				services.put(characteristic.serviceUuid, new Service());
			}
			services.get(characteristic.serviceUuid).characteristics.put(characteristic.uuid, characteristic);
		}
	}

	public Service getService(UUID uuid) {
		return services.get(uuid);
	}

	/**
	 * The characteristic that data came from, now holding data as its reply; null for one that
	 * is not in the protocol.
	 */
	public BleRequest parseResponse(CharacteristicData data) {
		// Services are searched in HashMap order, so a uuid present under two services goes to
		// whichever one comes first.
		for (Service service : services.values()) {
			BleRequest characteristic = service.getCharacteristic(data.uuid);
			if (characteristic != null) {
				characteristic.setResponse(data.value);
				return characteristic;
			}
		}
		return null;
	}

	public static class Service {
		private final Map<UUID, BleRequest> characteristics = new HashMap<>();

		public BleRequest getCharacteristic(UUID uuid) {
			return characteristics.get(uuid);
		}
	}
}
