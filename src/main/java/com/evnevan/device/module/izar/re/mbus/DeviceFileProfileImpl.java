/*
 * Lists the HEX profile resources offered for the IR_T_EXT_MBUS device module, as paths under a
 * profiles folder built from that module's package name.
 */
package com.evnevan.device.module.izar.re.mbus;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.evnevan.device.module.profile.IDeviceFileProfile;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceFileProfileImpl implements IDeviceFileProfile {

    /**
     * This is set at construction by calling getSupportedDevice, so a package name such as a.b
     * becomes /a/b/profiles/, an absolute path.
     */
    private final String packageFolder = '/' + getSupportedDevice().getPackageName().replace('.', '/') +
            "/profiles/";

    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IR_T_EXT_MBUS;
    }

    @Override
    public Set<String> getProfiles() {
        Set<String> result = new HashSet<String>();
        result.add(packageFolder + "100_MBUS_Standard.HEX");
        result.add(packageFolder + "101_MBUS_F4_Calculator.HEX");
        result.add(packageFolder + "102_MBUS_MWZ03.HEX");
        result.add(packageFolder + "103_MBUS_Pollustat.HEX");
        result.add(packageFolder + "104_SCYLAR_INT_M.HEX");
        result.add(packageFolder + "110_MBUS_Hydrus_SubCode_F0.HEX");
        // A new unmodifiable set of six paths is built on every call, so callers cannot change it.
        return Collections.unmodifiableSet(result);
    }

}
