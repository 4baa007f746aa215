/*
 * Links one heater to the activity's UI. setService builds the subclass's state handler and
 * registers it as the heater's listener, and registers this controller as its request handler.
 * From then on, state changes and events reach the handler on the main looper. Password requests
 * open a numeric dialog whose answer goes back to the heater through sendMessage. onResume and
 * onPause pass the activity's lifecycle on to the handler, and do nothing until setService has
 * run.
 */
package com.zalrirel.android.app.base.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.widget.EditText;

import com.zalrirel.android.app.heater.appbase.AppResources;
import com.zalrirel.android.device.api.peripheral.HeaterContext;
import com.zalrirel.android.device.impl.peripheral.DeviceActivity;
import com.zalrirel.android.util.Logger;
import com.zalrirel.android.util.MessageAttachments;

/**
 * Joins the activity to its heater: a state handler hears the heater's states and events, and
 * the heater's password requests get a dialog here.
 */
public abstract class BaseAppController implements HeaterContext.RequestHandler {
    protected final android.support.v7.app.AppCompatActivity activity;
    /**
     * Null until setService runs; the password dialog sends its answer through it.
     */
    public DeviceActivity service;
    private BaseStateHandler handler;

    protected BaseAppController(android.support.v7.app.AppCompatActivity activity) {
        this.activity = activity;
    }

    protected abstract BaseStateHandler createStateHandler(HeaterContext context);

    public void setService(DeviceActivity service) {
        this.service = service;
        handler = createStateHandler(service);
        // The handler is built and registered as listener before anything can connect, because
        // entering any connection state posts to the listener.
        service.setListener(handler);
        service.setRequestHandler(this);
    }

    public void onResume() {
        // handler stays null if setService never ran, as when the phone has no bonded device.
        if (handler != null) {
            handler.onResume();
        }
    }

    public void onPause() {
        if (handler != null) {
            handler.onPause();
        }
    }

    /**
     * Asks for a password: request 10100 a new one, sent back as message 1100 with
     * "attachment.password.new"; 10101 the password, sent back as 1101 with "attachment.password".
     */
    @Override
    public void request(HeaterContext context, final int request, Object data) {
        final EditText field = new EditText(activity);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Any request other than 10100 is handled as 10101: the title, the attachment key and the
        // message number all fall to the verify side.
        new AlertDialog.Builder(activity)
                .setTitle(request == 10100 ? AppResources.StringRes.password_create : AppResources.StringRes.password_verify)
                .setView(field)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MessageAttachments attachments = new MessageAttachments();
                        // The text is sent as typed, even when empty; the input type only asks for
                        // a numeric keyboard and masks the digits.
                        attachments.put(request == 10100 ? "attachment.password.new" : "attachment.password", field.getText().toString());
                        service.sendMessage(request == 10100 ? 1100 : 1101, attachments);
                    }
                })
                .show();
    }

    /**
     * Hears one heater on the main looper: message 0 is a state change (the state in arg1),
     * any other an event.
     */
    public abstract class BaseStateHandler extends Handler {
        protected final HeaterContext context;
        protected boolean resumed;

        protected BaseStateHandler(HeaterContext context) {
            // The main looper makes handleMessage run on the UI thread, whatever thread posted the
            // message.
            super(Looper.getMainLooper());
            this.context = context;
        }

        public void onResume() {
            resumed = true;
        }

        public void onPause() {
            resumed = false;
        }

        protected void onStateChanged(int state) {
            // The heater enters state 3 only after its password check succeeds, so the firmware
            // prompt comes after the user is through; a subclass that overrides this method must
            // call super to keep the prompt.
            if (state == 3) {
                notifyFirmwareUpdate();
            }
        }

        public void onEvent(int event, Object object) {
            Logger.d("BaseStateHandler", "event " + event + ": " + object);
        }

        protected abstract void notifyFirmwareUpdate();

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                onStateChanged(msg.arg1);
            } else {
                onEvent(msg.what, msg.obj);
            }
        }
    }
}
