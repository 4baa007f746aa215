/*
 * Drives a ready heater's tilt flag and config bytes and checks the warning dialog and what each
 * settings task writes; the loops show that config byte 0 is the indicator and byte 1 the
 * sensitivity.
 */
package com.zalrirel.android.app.heater.appbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.zalrirel.android.app.heater.service.HeaterService;
import com.zalrirel.android.ble.command.task.ResetTiltTask;
import com.zalrirel.android.ble.command.task.SetIndicatorTask;
import com.zalrirel.android.ble.command.task.SetTiltSensitivityTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tilt warning, the indicator LED and the tilt sensitivity on a ready heater.
 */
public class TiltAndSettingsTest extends AppTest {

    private static AlertDialog warning() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog stays reachable after it is dismissed, so only a showing one counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void tiltWarningResetsTheHeater() {
        HeaterService service = startReady();
        // The heater raises its tilt flag while connected; idle lets the status reach the app.
        heater.setTilted(true);
        idle();
        AlertDialog dialog = warning();
        assertEquals("Heater 1", shadowOf(dialog).getTitle().toString());
        assertEquals(app.get().getString(AppResources.StringRes.tilt_warning), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing OK cleared the flag on the heater itself.
        assertFalse(heater.tilted);
        // Sensitivity stays 5 and the last two bytes stay 0 and 42, as in the settings tests.
        assertArrayEquals(new byte[] {0, 5, 0, 42}, heater.config);
        assertFalse(service.isTiltWarningActive());
        assertNull(warning());
    }

    @Test
    public void tiltWarningWaitsForResume() {
        startReady();
        app.pause();
        heater.setTilted(true);
        idle();
        // Pausing keeps the link, yet the warning is held back until the app resumes.
        assertNull(warning());
        app.resume();
        idle();
        assertEquals("Heater 1", shadowOf(warning()).getTitle().toString());
    }

    @Test
    public void tiltedHeaterWarnsWhenReadyAndOkWhileAwaySendsNoReset() {
        heater.tilted = true;
        startReady();
        AlertDialog dialog = warning();
        assertEquals("Heater 1", shadowOf(dialog).getTitle().toString());
        // The heater drops the link while the warning is open.
        heater.disconnect();
        idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK while disconnected sends nothing, so the heater stays tilted.
        assertTrue(heater.tilted);
    }

    @Test
    public void indicatorTurnsOnAndOffKeepingTheOtherSettings() {
        HeaterService service = startReady();
        for (boolean on : new boolean[] {true, false}) {
            SetIndicatorTask task = new SetIndicatorTask();
            task.setIndicatorOn(on);
            Result result = new Result();
            service.startTask(task, result);
            idle();
            assertEquals(0, (int) result.code);
            // Only byte 0 follows the loop, 1 for on and then 0 for off, with 5, 0, 42 kept.
            assertArrayEquals(new byte[] {(byte) (on ? 1 : 0), 5, 0, 42}, heater.config);
            // The task's result holds the same four bytes the heater stores.
            assertArrayEquals(heater.config, task.getResult().toBytes());
        }
    }

    @Test
    public void tiltSensitivityIsHeldKeepingTheOtherSettings() {
        HeaterService service = startReady();
        for (int sensitivity : new int[] {2, 9}) {
            SetTiltSensitivityTask task = new SetTiltSensitivityTask();
            task.setSensitivity(sensitivity);
            // No listener is passed, so only the config bytes show that the write landed.
            service.startTask(task, null);
            idle();
            // Byte 1 takes 2, then 9, while the other three bytes stay 0, 0 and 42.
            assertArrayEquals(new byte[] {0, (byte) sensitivity, 0, 42}, heater.config);
        }
    }

    @Test
    public void refusedConfigWriteEndsEachTaskWithItsCode() {
        HeaterService service = startReady();
        // 0xfff1 stays refused for the whole test, so every config write fails.
        heater.refused = 0xfff1;
        Result indicator = new Result();
        Result reset = new Result();
        Result sensitivity = new Result();
        service.startTask(new SetIndicatorTask(), indicator);
        idle();
        service.startTask(new ResetTiltTask(), reset);
        idle();
        service.startTask(new SetTiltSensitivityTask(), sensitivity);
        idle();
        // Each task reports its own code, so a failure shows which setting it came from.
        assertEquals(100602, (int) indicator.code);
        assertEquals(100603, (int) reset.code);
        assertEquals(100604, (int) sensitivity.code);
    }
}
