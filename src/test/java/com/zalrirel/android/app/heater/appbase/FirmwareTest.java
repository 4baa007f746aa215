/*
 * Checks the firmware notice on connect, the version limits of FirmwareVersionRules, and full
 * updates against the heater's flash, reading progress and events from the state handler's log.
 * Versions are set as six bytes: hardware, module and firmware, each major then minor.
 */
package com.zalrirel.android.app.heater.appbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrirel.android.app.heater.service.HeaterService;
import com.zalrirel.android.ble.command.task.update.FirmwareUpdateTask;
import com.zalrirel.android.device.api.peripheral.DeviceInfo;
import com.zalrirel.android.device.api.peripheral.HeaterContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The firmware notice, the firmware update on the stand-in heater, and the rules they rest on.
 */
public class FirmwareTest extends AppTest {
    /**
     * Asset file the update tests flash; its data rows are compared byte for byte with what the
     * heater received.
     */
    private static final String FILE = "w318_3.6_20180309_01.cyacd";

    /** The values of an event, as the app's state handler logs them. */
    private static List<String> events(int event) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaseStateHandler")) {
            // The trailing colon and space keep event 1000 from matching 10005.
            if (item.msg.startsWith("event " + event + ": ")) {
                values.add(item.msg.substring(("event " + event + ": ").length()));
            }
        }
        return values;
    }

    private Integer update(HeaterService service, String file) {
        Result result = new Result();
        // Starts the task directly, so unlike updateFirmware the firmware rule is not asked.
        service.startTask(new FirmwareUpdateTask(file), result);
        idle();
        return result.code;
    }

    private static HeaterContext versions(int... versions) {
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) versions[i];
        }
        DeviceInfo info = new DeviceInfo(bytes);
        // Every proxy method returns info, so the rules may call only getInfo on it; getName or
        // getState would fail with a ClassCastException.
        return (HeaterContext) Proxy.newProxyInstance(HeaterContext.class.getClassLoader(),
                new Class<?>[] {HeaterContext.class}, (proxy, method, args) -> info);
    }

    @Test
    public void noticeShowsWhenAnUpdateIsDue() {
        heater.versions = new byte[] {8, 1, 3, 6, 3, 5};
        startReady();
        assertEquals("A firmware update is available for Heater 1.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNoticeAtTheLimitsOrInMode1() {
        startReady();
        heater.versions = new byte[] {8, 1, 3, 6, 3, 5};
        heater.mode = 1;
        startReady();
        // One assert covers both starts: it holds only if neither the start on default versions
        // nor the start with due versions in mode 1 showed a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void rulesHoldTheirLimits() {
        FirmwareVersionRules rules = new FirmwareVersionRules();
        // Hardware 3.2 with module 3.0 needs an update; with module 3.1 it does not.
        assertTrue(rules.needsUpdate(versions(3, 2, 3, 0, 3, 2)));
        assertFalse(rules.needsUpdate(versions(3, 2, 3, 1, 3, 2)));
        // Module 3.7 on hardware 8.1 is past the limit that 3.6 still falls under in the notice
        // test; hardware 9.0 gets neither an update nor a file.
        assertFalse(rules.needsUpdate(versions(8, 1, 3, 7, 3, 5)));
        assertFalse(rules.needsUpdate(versions(9, 0, 3, 0, 3, 0)));
        // canUpdate allows firmware 3.6 and refuses 3.7 on the same hardware and module.
        assertTrue(rules.canUpdate(versions(8, 1, 3, 6, 3, 6)));
        assertFalse(rules.canUpdate(versions(8, 1, 3, 6, 3, 7)));
        assertEquals("W311T_v3.4_HW5.0_20170410", rules.getFirmwareFileName(versions(5, 0, 3, 0, 3, 0)));
        assertNull(rules.getFirmwareFileName(versions(9, 0, 3, 0, 3, 0)));
    }

    @Test
    public void bootloaderHeaterGetsTheFileRowByRow() throws Exception {
        // Firmware 1.0 is what the running-heater test reads after its reset, so this heater
        // starts out in its bootloader.
        heater.versions = new byte[] {8, 1, 3, 6, 1, 0};
        HeaterService service = startReady();
        Result result = new Result();
        service.updateFirmware(result);
        idle();
        assertEquals(0, (int) result.code);
        List<String> progress = events(10005);
        // First and last progress are compared as logged text, and the rest as floats that must
        // rise strictly.
        assertEquals("0.02", progress.get(0));
        assertEquals("1.0", progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(Float.parseFloat(progress.get(i)) > Float.parseFloat(progress.get(i - 1)));
        }
        BufferedReader file = new BufferedReader(new InputStreamReader(app.get().getAssets().open(FILE)));
        // The first line is skipped; each later line is a row whose eight data bytes start at
        // character 11, two hex digits each.
        file.readLine();
        int rows = 0;
        // rows advances in the update clause, so in the body it is the current line's index,
        // matching the flash list.
        for (String row = file.readLine(); row != null; row = file.readLine(), rows++) {
            byte[] data = new byte[8];
            for (int i = 0; i < 8; i++) {
                data[i] = (byte) Integer.parseInt(row.substring(11 + 2 * i, 13 + 2 * i), 16);
            }
            assertArrayEquals(data, heater.flash.get(rows));
        }
        assertEquals(rows, heater.flash.size());
    }

    @Test
    public void runningHeaterIsResetIntoItsBootloaderFirst() {
        heater.versions = new byte[] {8, 1, 3, 6, 3, 5};
        HeaterService service = startReady();
        Result first = new Result();
        service.updateFirmware(first);
        idle();
        // The first call only resets: one 10212 event is logged and the heater drops to state 0.
        assertEquals(1, events(10212).size());
        assertEquals(0, service.getState());
        // Resuming the app reconnects because DeviceActivity.resume connects from state 0.
        app.pause().resume();
        idle();
        assertEquals(1, service.getFirmwareVersion());
        Result second = new Result();
        service.updateFirmware(second);
        idle();
        assertEquals(0, (int) second.code);
        // Four rows, the same count the file gives in the row-by-row test.
        assertEquals(4, heater.flash.size());
    }

    @Test
    public void failuresEndWithTheirCodes() {
        heater.versions = new byte[] {8, 1, 3, 6, 1, 0};
        HeaterService service = startReady();
        // Each fault is set before its update and undone before the next one, since heater
        // settings carry through the whole test.
        assertEquals(101201, (int) update(service, "missing"));
        heater.siliconId[0] = 0;
        assertEquals(101202, (int) update(service, FILE));
        heater.siliconId[0] = 0x11;
        heater.lastRow = 4;
        assertEquals(101205, (int) update(service, FILE));
        heater.lastRow = 3;
        heater.faultyRow = 2;
        assertEquals(101206, (int) update(service, FILE));
        heater.faultyRow = -1;
        heater.lostRow = 1;
        assertEquals(101209, (int) update(service, FILE));
    }
}
