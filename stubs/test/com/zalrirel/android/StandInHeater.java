/*
 * Stand-in heater, for the tests and the start command: a device these machines lack. It pairs
 * with Robolectric's Bluetooth, serves the heater's GATT services and answers each write from
 * its own state: settings, status, versions, user key and password, and the bootloader's flash.
 */
package com.zalrirel.android;

import static com.zalrirel.android.ble.device.product.controller.service.DeviceServices.uuid;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.TreeMap;

public class StandInHeater extends BluetoothGattCallback implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    public final BluetoothDevice device;
    /** Indicator LED, tilt sensitivity, tilt reset, and a setting the app leaves alone. */
    public byte[] config = {0, 5, 0, 42};
    public int mode;
    public boolean tilted;
    /** Hardware, module and firmware version, major and minor. */
    public byte[] versions = {8, 1, 3, 6, 3, 6};
    public String password;
    public final byte[] key = new byte[18];
    /** Silicon id, then revision. */
    public byte[] siliconId = {0x11, 0x02, (byte) 0x9A, 0x1E, 0};
    public int firstRow = 0;
    public int lastRow = 3;
    public final TreeMap<Integer, byte[]> flash = new TreeMap<>();
    /** Faults: the characteristic whose writes are refused; a flash row that flips a bit of what it is given; a row lost once verified. */
    public int refused = -1;
    public int faultyRow = -1;
    public int lostRow = -1;
    private boolean verified;
    private int ack;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public StandInHeater(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        new Random().nextBytes(key);
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        this.gatt = gatt;
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(this);
        verified = false;
        shadowOf(gatt).addDiscoverableService(service(0xfff0, 0xfff1, 0xfff2, 0xfff3, 0xfff4, 0xfff5, 0xfff6, 0xfff7, 0xfff8, 0xfff9));
        shadowOf(gatt).addDiscoverableService(service(0xffe0, 0xffe1));
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    private static BluetoothGattService service(int service, int... characteristics) {
        BluetoothGattService gattService = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int characteristic : characteristics) {
            gattService.addCharacteristic(new BluetoothGattCharacteristic(uuid(characteristic),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        }
        return gattService;
    }

    /** The heater tips over, or is set upright, and reports it. */
    public void setTilted(boolean tilted) {
        this.tilted = tilted;
        notifyStatus();
    }

    /** The heater goes out of reach, or restarts. */
    public void disconnect() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    private void notifyStatus() {
        notify(gatt.getService(uuid(0xfff0)).getCharacteristic(uuid(0xfff2)), new byte[] {(byte) mode, (byte) (tilted ? 1 : 0)});
    }

    private void notify(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        app.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        int number = (int) (characteristic.getUuid().getMostSignificantBits() >> 32);
        if (number == refused) {
            app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
            return;
        }
        app.onCharacteristicWrite(gatt, characteristic, status);
        switch (number) {
            case 0xfff1: // config; an empty write reads it
                if (value.length > 0) {
                    config = value.clone();
                }
                boolean reset = config[2] != 0;
                config[2] = 0;
                notify(characteristic, config.clone());
                if (reset) {
                    setTilted(false);
                }
                break;
            case 0xfff3: // versions, then the status as on every connect
                notify(characteristic, versions.clone());
                notifyStatus();
                break;
            case 0xfff4: // reset: restarts in the bootloader
                notify(characteristic, value);
                versions[4] = 1;
                versions[5] = 0;
                disconnect();
                break;
            case 0xfff7:
            case 0xfff8:
                password(number == 0xfff8, value);
                notify(characteristic, keyBlock());
                break;
            case 0xfff9:
                notify(characteristic, new byte[] {(byte) ack});
                break;
            case 0xffe1:
                byte[] reply = bootloader(value[1], Arrays.copyOfRange(value, 4, 4 + (value[2] & 0xFF)));
                if (reply != null) {
                    notify(characteristic, reply);
                }
                break;
            default: // user key and password state
                notify(characteristic, keyBlock());
        }
    }

    private byte[] keyBlock() {
        byte[] block = key.clone();
        block[0] = (byte) (password != null ? 1 : 0);
        return block;
    }

    /** A request (accepted 2) or submit (completed 4) of an old (id 0) or new (id 2) password; 1 is an error. */
    private void password(boolean submit, byte[] data) {
        byte[] text = new byte[data[1]];
        for (int i = 0; i < text.length; i++) {
            text[i] = (byte) (data[i + 2] ^ key[i + 2]);
        }
        String given = new String(text);
        if (data[0] == 0) {
            boolean right = given.equals(password);
            verified |= right;
            ack = right ? (submit ? 4 : 2) : 1;
        } else if (!submit) {
            ack = password == null || verified ? 2 : 1;
        } else if (ack == 2) {
            password = given;
            verified = true;
            ack = 4;
        } else {
            ack = 1;
        }
    }

    /** Answers a bootloader command; null for the commands that have no reply. */
    private byte[] bootloader(int command, byte[] payload) {
        int row = (payload.length > 2) ? (payload[1] & 0xFF) | (payload[2] & 0xFF) << 8 : 0;
        switch (command) {
            case 0x38:
                return packet(0, siliconId);
            case 0x32:
                return packet(0, (byte) firstRow, (byte) (firstRow >> 8), (byte) lastRow, (byte) (lastRow >> 8));
            case 0x39:
                byte[] data = Arrays.copyOfRange(payload, 3, payload.length);
                if (row == faultyRow) {
                    data[0] ^= 1;
                }
                flash.put(row, data);
                return packet(0);
            case 0x3A:
                if (!flash.containsKey(row)) {
                    return packet(0x0A);
                }
                int sum = 0;
                for (byte b : flash.get(row)) {
                    sum += b;
                }
                if (row == lostRow) {
                    flash.remove(row);
                }
                return packet(0, (byte) -sum);
            case 0x31:
                int whole = 1;
                for (int r = firstRow; r <= lastRow; r++) {
                    whole &= flash.containsKey(r) ? 1 : 0;
                }
                return packet(0, (byte) whole);
            default:
                return null;
        }
    }

    private static byte[] packet(int status, byte... data) {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(1);
        packet.write(status);
        packet.write(data.length);
        packet.write(0);
        packet.write(data, 0, data.length);
        packet.write(0);
        packet.write(0);
        packet.write(0x17);
        return packet.toByteArray();
    }
}
