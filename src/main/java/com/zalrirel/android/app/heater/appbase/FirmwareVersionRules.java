/*
 * Decides, from a heater's reported hardware version, whether its firmware and module should or
 * can be flashed, and which bundled firmware file to use. All three methods read the hardware
 * version from context.getInfo().getVersionInfo() and match it by exact float equality against the
 * same eight values. Unlisted hardware gets false from both checks and null as the file name.
 * needsUpdate and canUpdate each hold their own copy of the limit table, and getFirmwareFileName
 * holds the matching names, so adding or changing a hardware version means editing all three the
 * same way.
 */
package com.zalrirel.android.app.heater.appbase;

import com.zalrirel.android.app.base.device.util.DeviceUtils.FirmwareRule;
import com.zalrirel.android.device.api.peripheral.HeaterContext;

class FirmwareVersionRules implements FirmwareRule {

    // Limits are the bundled firmware and module versions for each hardware version
    @Override
    public boolean needsUpdate(HeaterContext context) {
        // Defaults stay only for hardware that does not override them: 8.1 keeps moduleLimit 3.6,
        // and 3.0 keeps firmwareLimit 3.3.
        float moduleLimit = 3.6f;
        float firmwareLimit = 3.3f;
        // Each branch reads the hardware version again and needs an exact match, so a value that
        // differs from these float literals in any bit falls through to the final else.
        if (context.getInfo().getVersionInfo().getHardwareVersion() == 3.0f) {
            moduleLimit = 3.1f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 5.0f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.4f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 3.1f){
            moduleLimit = 3.1f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 3.2f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.2f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 4.0f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.7f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 4.1f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.7f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 8.1f) {
            firmwareLimit = 3.6f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 8.2f) {
            firmwareLimit = 3.6f;
        } else {
            // Unlisted hardware is never offered an update, which matches the null file name
            // returned for it below.
            return false;
        }
        float moduleVersion = context.getInfo().getVersionInfo().getModuleVersion();
        float firmwareVersion = context.getInfo().getVersionInfo().getFirmwareVersion();
        // True only when neither version is newer than its limit and at least one is older. For
        // hardware 5.0 (firmware 3.4, module 3.1): firmware 3.3 with module 3.1 gives true; 3.4
        // with 3.1 gives false because nothing is older; 3.5 with 3.0 gives false because the
        // firmware is already newer.
        return ((firmwareLimit >= firmwareVersion && moduleLimit >= moduleVersion) && 
                (firmwareLimit > firmwareVersion || moduleLimit > moduleVersion));
    }

    @Override
    public boolean canUpdate(HeaterContext context) {
        float moduleLimit = 3.6f;
        float firmwareLimit = 3.3f;
        if (context.getInfo().getVersionInfo().getHardwareVersion() == 3.0f) {
            moduleLimit = 3.1f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 5.0f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.4f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 3.1f){
            moduleLimit = 3.1f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 3.2f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.2f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 4.0f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.7f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 4.1f){
            moduleLimit = 3.1f;
            firmwareLimit = 3.7f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 8.1f) {
            firmwareLimit = 3.6f;
        } else if(context.getInfo().getVersionInfo().getHardwareVersion() == 8.2f) {
            firmwareLimit = 3.6f;
        } else {
            return false;
        }
        float moduleVersion = context.getInfo().getVersionInfo().getModuleVersion();
        float firmwareVersion = context.getInfo().getVersionInfo().getFirmwareVersion();
        // Unlike needsUpdate, there is no strictly-older condition, so a device already at both
        // limits can still be flashed. Hardware 8.1 at firmware 3.6 and module 3.6 gets true here
        // but false from needsUpdate.
        return ((firmwareLimit >= firmwareVersion && moduleLimit >= moduleVersion));
    }

    /**
     * Null for unlisted hardware. The version in each name equals that hardware's firmwareLimit,
     * e.g. v3.4 for 5.0.
     */
    @Override
    public String getFirmwareFileName(HeaterContext context) {
        String firmwarePackage = null;
        if (context.getInfo().getVersionInfo().getHardwareVersion() == 3.0f) {
            firmwarePackage = "W310_v3.3_HW3.0_20161125";
        } else if (context.getInfo().getVersionInfo().getHardwareVersion() == 5.0f) {
            firmwarePackage = "W311T_v3.4_HW5.0_20170410";
        } else if (context.getInfo().getVersionInfo().getHardwareVersion() == 3.1f) {
            firmwarePackage = "W312_v3.3_HW3.1_20161125";
        } else if (context.getInfo().getVersionInfo().getHardwareVersion() == 3.2f) {
            firmwarePackage = "W314_v3.2_HW3.2_20160512";
        } else if (context.getInfo().getVersionInfo().getHardwareVersion() == 4.0f) {
            firmwarePackage = "W315-01_v3.7_20171123";
        } else if (context.getInfo().getVersionInfo().getHardwareVersion() == 4.1f) {
            firmwarePackage = "W315-04_v3.7_20171123";
        } else if (context.getInfo().getVersionInfo().getHardwareVersion() == 8.1f) {
            firmwarePackage = "w318_3.6_20180309_01.cyacd";
        } else if (context.getInfo().getVersionInfo().getHardwareVersion() == 8.2f) {
            firmwarePackage = "w318_2_3.6_20180322_01.cyacd";
        }
        return firmwarePackage;
    }


}
