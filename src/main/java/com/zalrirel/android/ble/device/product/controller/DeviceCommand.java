/*
 * Drives one heater from connection to ready. connect enters state 1 and opens GATT, and GattLink
 * posts every callback to this state machine's handler. The current ConnectionState then moves
 * things on: a connection leads to service discovery, discovery to an empty VERSION write, and the
 * VERSION reply to state 2 and a password check, whose success enters state 3. Messages go first
 * to the running task, and values it does not take go to the subclass. Tasks chain through
 * createNextTask.
 */
package com.zalrirel.android.ble.device.product.controller;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrirel.android.ble.core.gatt.GattLink;
import com.zalrirel.android.ble.core.gatt.Protocol;
import com.zalrirel.android.ble.core.gatt.characteristic.BleRequest;
import com.zalrirel.android.ble.core.gatt.characteristic.CharacteristicData;
import com.zalrirel.android.ble.core.task.base.Task;
import com.zalrirel.android.ble.device.product.config.DeviceConfig;
import com.zalrirel.android.ble.device.product.controller.service.DeviceServices;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicRequest;
import com.zalrirel.android.ble.device.product.controller.service.characteristic.request.CharacteristicUuids;
import com.zalrirel.android.device.api.peripheral.DeviceInfo;
import com.zalrirel.android.device.api.peripheral.HeaterContext;
import com.zalrirel.android.statemachine.State;
import com.zalrirel.android.statemachine.StateMachine;
import com.zalrirel.android.task.password.CheckPasswordTask;
import com.zalrirel.android.util.MessageAttachments;

/**
 * One heater: its GATT link, protocol and running task. The connection is a state machine on the
 * main looper, in HeaterContext's states: it reads the versions, checks the password, and then
 * hands the GATT and user messages to the running task. State changes (message 0, the state in
 * arg1) and events go to the listener.
 */
public abstract class DeviceCommand extends StateMachine implements HeaterContext {
    private final Context context;
    private final BluetoothDevice bluetoothDevice;
    private final GattLink gatt;
    /**
     * The DeviceConfig and CharacteristicRequest here are single instances, shared by every task
     * that fetches them.
     */
    private final Protocol protocol = new Protocol(new DeviceConfig(), new CharacteristicRequest());
    private final State[] states = {new ConnectionState(0), new ConnectionState(1), new ConnectionState(2), new ConnectionState(3)};
    private int state;
    private DeviceInfo info;
    private Task task;
    /**
     * The listener given to startTask; it hears only how the whole chain ends.
     */
    private Task.Listener caller;
    private Handler listener;
    private RequestHandler requestHandler;

    private final Task.Listener runner = new Task.Listener() {
        @Override
        public void onSuccess() {
            // The finished task names its successor, which runs with this same runner, so caller
            // waits until some task returns null.
            Task next = task.createNextTask();
            if (next != null) {
                task = next;
                next.run(DeviceCommand.this, this);
                return;
            }
            task = null;
            if (caller != null) {
                caller.onSuccess();
            }
        }

        @Override
        public void onError(int errorCode) {
            // An error ends the chain at the failing task, and no next task is asked for.
            if (caller != null) {
                caller.onError(errorCode);
            }
        }
    };

    private final Task.Listener passwordCheck = new Task.Listener() {
        @Override
        public void onSuccess() {
            transitionTo(states[3]);
        }

        @Override
        public void onError(int errorCode) {
            // A wrong password leaves the task waiting for another one: ask the user again.
            if (errorCode == 100109) {
                // This goes to the request handler, which in BaseAppController opens the verify
                // dialog; other error codes are ignored here.
                request(10101, null);
            }
        }
    };

    protected DeviceCommand(Context context, BluetoothDevice bluetoothDevice) {
        super(Looper.getMainLooper());
        this.context = context;
        this.bluetoothDevice = bluetoothDevice;
        // The link posts to this state machine's own handler, so GATT callbacks reach
        // processMessage of the current state.
        gatt = new GattLink(handler);
        // Set directly, so no enter runs and nothing is posted to the listener, which is not set
        // yet; state already reads 0 as the field's default.
        currentState = states[0];
    }

    @Override
    protected String getTag() {
        return "DeviceCommand";
    }

    public void setListener(Handler listener) {
        this.listener = listener;
    }

    public void setRequestHandler(RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    public void connect() {
        // The state is entered before the link opens, so the listener hears 1 before any
        // connection callback; setListener must have run by now.
        transitionTo(states[1]);
        gatt.connect(context, bluetoothDevice);
    }

    /**
     * Runs task on this heater, then each task that createNextTask gives; listener, if any,
     * hears how the last one ends.
     */
    public void startTask(Task task, Task.Listener listener) {
        this.task = task;
        caller = listener;
        // This replaces any running task, whose later messages then go to the new one.
        task.run(this, runner);
    }

    /**
     * Hands a user message, such as 1101 with "attachment.password", to the running task.
     */
    public void sendMessage(int what, Object obj) {
        // Posted on the state machine's handler, so it arrives in processMessage's default branch
        // and goes to the running task.
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public void notifyEvent(int event, Object data) {
        // The event number becomes what, so BaseStateHandler would read an event numbered 0 as a
        // state change.
        listener.obtainMessage(event, data).sendToTarget();
    }

    /**
     * Takes a value that the heater sent and no task took.
     */
    protected abstract void onNotification(CharacteristicData data);

    public Protocol getProtocol() {
        return protocol;
    }

    public GattLink getGatt() {
        return gatt;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The firmware's major number; 1 means the heater runs its bootloader.
     */
    public int getFirmwareVersion() {
        return (int) info.getVersionInfo().getFirmwareVersion();
    }

    @Override
    public DeviceInfo getInfo() {
        return info;
    }

    @Override
    public String getName() {
        return bluetoothDevice.getName();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getId() {
        return bluetoothDevice.getAddress();
    }

    @Override
    public String getDeviceId() {
        return getId();
    }

    @Override
    public Context getAndroidContext() {
        return context;
    }

    @Override
    public RequestHandler getRequestHandler() {
        return requestHandler;
    }

    @Override
    public void request(int request, Object data) {
        requestHandler.request(this, request, data);
    }

    private class ConnectionState implements State {
        private final int number;

        ConnectionState(int number) {
            this.number = number;
        }

        @Override
        public void enter() {
            // The field is set before the message goes out, so getState already returns the new
            // number when the listener runs.
            state = number;
            listener.obtainMessage(0, number, 0).sendToTarget();
        }

        @Override
        public void exit() { }

        @Override
        public void processMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // Any newState other than connected, including a failed attempt, drops back to
                    // state 0.
                    if (msg.arg1 == BluetoothProfile.STATE_CONNECTED) {
                        gatt.discoverServices();
                    } else {
                        transitionTo(states[0]);
                    }
                    break;
                case 1002:
                    // The heater answers an empty write to VERSION with its versions.
                    gatt.writeCharacteristic(gatt.buildCharacteristic(
                            new BleRequest(DeviceServices.CONFIG_SERVICE_UUID, CharacteristicUuids.VERSION)));
                    break;
                default:
                    // The running task sees every other message first. A message it declines is
                    // dropped unless it is a value from the heater; write results and user
                    // messages with no task taking them end here.
                    if ((task != null && task.handleMessage(msg)) || msg.what != 1012) {
                        break;
                    }
                    CharacteristicData data = (CharacteristicData) ((MessageAttachments) msg.obj).get("attachment.gatt.characteristic.data");
                    // The VERSION reply is handled here only when no task claimed it; it replaces
                    // info and starts a new password check.
                    if (CharacteristicUuids.VERSION.equals(data.uuid)) {
                        info = new DeviceInfo(data.value);
                        transitionTo(states[2]);
                        startTask(new CheckPasswordTask(), passwordCheck);
                    } else {
                        // Any other unclaimed value, such as STATUS, goes to the subclass.
                        onNotification(data);
                    }
            }
        }
    }
}
