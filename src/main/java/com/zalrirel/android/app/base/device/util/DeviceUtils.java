/*
 * Keeps one process-wide firmware rule in a static field; the app sets it, and any code asking
 * whether a heater needs new firmware reads it.
 */
package com.zalrirel.android.app.base.device.util;

import com.zalrirel.android.device.api.peripheral.HeaterContext;

/**
 * Holds the firmware rule that the app registers at its start.
 */
public final class DeviceUtils {
    private static FirmwareRule firmwareRule;

    public static void registerFirmwareRule(FirmwareRule rule) {
        // A later call replaces the earlier rule.
        firmwareRule = rule;
    }

    public static FirmwareRule getFirmwareRule() {
        return firmwareRule;
    }

    public static boolean hasFirmwareUpdate(HeaterContext context) {
        // A rule must be registered first; MainActivity does that in onCreate.
        return firmwareRule.needsUpdate(context);
    }

    /**
     * Which firmware a heater should get, by its versions.
     */
    public interface FirmwareRule {

        boolean needsUpdate(HeaterContext context);

        boolean canUpdate(HeaterContext context);

        /** An asset name; null for hardware the rule does not know. */
        String getFirmwareFileName(HeaterContext context);
    }
}
