/*
 * Runs the connect-time password flow against the heater's password and the phone's stored copy,
 * then ChangePasswordTask, checking states, prompts and both passwords.
 */
package com.zalrirel.android.app.heater.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.app.heater.service.HeaterService;
import com.zalrirel.android.task.password.ChangePasswordTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Connecting and the password tasks; the first test is also the README's start command, and
 * prints what the app shows.
 */
public class PasswordTest extends AppTest {

    private String stored() {
        // The phone's copy, kept by Security under the heater's address.
        return new String(Security.getPassword(RuntimeEnvironment.getApplication(), heater.device.getAddress()));
    }

    @Test
    public void newHeaterTakesThePasswordTheUserCreates() {
        HeaterService service = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("App shows: dialog \"" + shadowOf(prompt).getTitle() + "\"; heater state " + service.getState());
        // With no password on the heater, connecting stops at a create prompt.
        assertEquals("Create a password", shadowOf(prompt).getTitle().toString());
        answer("1234");
        System.out.println("User types 1234 and presses OK. Heater state " + service.getState()
                + ", heater password " + heater.password + ", phone stores " + stored());
        // State 3 means ready; the heater and the phone now hold the same password.
        assertEquals(3, service.getState());
        assertEquals("1234", heater.password);
        assertEquals("1234", stored());
    }

    @Test
    public void storedPasswordIsVerifiedWithoutPrompt() {
        HeaterService service = startReady();
        assertEquals(3, service.getState());
        // No dialog was ever created, not just none shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void wrongPasswordIsAskedAgainAndTheRightOneStored() {
        heater.password = "1234";
        HeaterService service = start();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter the password", shadowOf(first).getTitle().toString());
        answer("0000");
        // A wrong answer keeps the heater in state 2, the password check.
        assertEquals(2, service.getState());
        // A new dialog object, so the retry prompt is not the old one still open.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        answer("1234");
        assertEquals(3, service.getState());
        assertEquals("1234", stored());
    }

    @Test
    public void stalePasswordOnThePhoneIsDroppedForAPrompt() {
        heater.password = "1234";
        Security.setPassword(RuntimeEnvironment.getApplication(), heater.device.getAddress(), "9999");
        HeaterService service = start();
        // The phone's 9999 fails against the heater's 1234, so the copy is deleted and the user is
        // asked, leaving state 2.
        assertEquals(2, service.getState());
        assertFalse(Security.hasPassword(RuntimeEnvironment.getApplication(), heater.device.getAddress()));
        assertEquals("Enter the password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() {
        HeaterService service = startReady();
        Result wrong = new Result();
        // The arguments are the new password, then the current one; 0000 is wrong, so the heater
        // keeps 1234.
        service.startTask(new ChangePasswordTask("5678", "0000"), wrong);
        idle();
        assertEquals(100113, (int) wrong.code);
        assertEquals("1234", heater.password);

        Result right = new Result();
        // With the right current password, both the heater and the phone take 5678.
        service.startTask(new ChangePasswordTask("5678", "1234"), right);
        idle();
        assertEquals(0, (int) right.code);
        assertEquals("5678", heater.password);
        assertEquals("5678", stored());

        // Refusing 0xfff5, the user key, ends the change with 100110; the current password 5678 is
        // right, so the refusal alone causes it.
        heater.refused = 0xfff5;
        Result keyLost = new Result();
        service.startTask(new ChangePasswordTask("9999", "5678"), keyLost);
        idle();
        assertEquals(100110, (int) keyLost.code);
    }
}
