/*
 * Base for the app tests: each test gets a fresh heater named Heater 1, starts MainActivity
 * through Robolectric and runs queued work with idle. startReady gives the phone and the heater
 * the same password so that connecting ends ready, answer fills the password prompt, and Result
 * records how a task ended.
 */
package com.zalrirel.android.app.heater.appbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.StandInHeater;
import com.zalrirel.android.app.heater.service.HeaterService;
import com.zalrirel.android.ble.core.task.base.Task;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as a person would, with one stand-in heater paired.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final StandInHeater heater = new StandInHeater("Heater 1", "00:11:22:33:44:55");
    protected ActivityController<MainActivity> app;

    protected HeaterService start() {
        // setup runs the activity through create, start and resume; idle then lets the queued
        // connect and password steps finish before the service is read.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return (HeaterService) app.get().controller.service;
    }

    /** Starts the app on a heater whose password 1234 the phone holds, so that it gets ready. */
    protected HeaterService startReady() {
        heater.password = "1234";
        // The phone's copy is keyed by the heater's address, the same key the password tests read
        // back.
        Security.setPassword(RuntimeEnvironment.getApplication(), heater.device.getAddress(), "1234");
        return start();
    }

    protected static void idle() {
        // Runs every task now due on the main looper; tests call it after each step so that
        // callbacks have landed before they assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the open password prompt and presses OK. */
    protected static void answer(String password) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(password);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** How a task ended: null while running, 0 on success, else the error code. */
    protected static class Result implements Task.Listener {
        /**
         * Integer so that null can mean no callback has come yet.
         */
        Integer code;

        @Override
        public void onSuccess() {
            code = 0;
        }

        @Override
        public void onError(int errorCode) {
            code = errorCode;
        }
    }
}
