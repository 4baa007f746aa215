/*
 * Keeps the version bytes the heater reports and turns each pair into a float, picked by byte
 * offset.
 */
package com.zalrirel.android.device.api.peripheral;

/**
 * What the heater reports of itself on connect.
 */
public class DeviceInfo {
    private final VersionInfo versionInfo;

    public DeviceInfo(byte[] versions) {
        versionInfo = new VersionInfo(versions);
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * Hardware, module and firmware versions, each given as a major and a minor byte: 8, 1 is
     * exactly 8.1f.
     */
    public static class VersionInfo {
        private final byte[] versions;

        VersionInfo(byte[] versions) {
            // The array is kept, not copied, so later changes to it show in the versions;
            // getFirmwareVersion needs six bytes.
            this.versions = versions;
        }

        public float getHardwareVersion() {
            return version(0);
        }

        public float getModuleVersion() {
            return version(2);
        }

        public float getFirmwareVersion() {
            return version(4);
        }

        private float version(int index) {
            // Each byte is printed in decimal and joined with a dot before parsing, so 3, 6
            // becomes "3.6" and then 3.6f.
            return Float.parseFloat(versions[index] + "." + versions[index + 1]);
        }
    }
}
