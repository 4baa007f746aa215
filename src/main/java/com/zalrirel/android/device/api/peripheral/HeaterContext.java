/*
 * Declares what the password tasks and the app need from a heater: its info, names, state, Android
 * context, and a handler that carries out requests.
 */
package com.zalrirel.android.device.api.peripheral;

import android.content.Context;

/**
 * A heater as the app and the password tasks see it. States: 0 disconnected, 1 connecting,
 * 2 connected (password check), 3 ready.
 */
public interface HeaterContext {

    DeviceInfo getInfo();

    String getName();

    int getState();

    String getId();

    String getDeviceId();

    Context getAndroidContext();

    RequestHandler getRequestHandler();

    /**
     * Asks the request handler: 10100 for a new password, answered by message 1100; 10101 for
     * the password, answered by message 1101.
     */
    void request(int request, Object data);

    interface RequestHandler {
        /**
         * The handler gets the asking context back, so one handler can serve many heaters.
         */
        void request(HeaterContext context, int request, Object data);
    }
}
