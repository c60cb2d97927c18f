/*
 * Lists the device profile hex files bundled for the IR_T_EXT_MBUS_OMS module, located in a
 * profiles folder derived from that module's package name.
 */
package com.evnevan.device.module.izar.re.mbus.om;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.evnevan.device.module.profile.IDeviceFileProfile;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceFileProfileImpl implements IDeviceFileProfile {

    /**
     * Dots become slashes, so a package a.b gives /a/b/profiles/; the initializer calls
     * getSupportedDevice during construction, which works because that method returns a constant.
     */
    private final String packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/profiles/";

    public DeviceFileProfileImpl() {
        /* do nothing */
    }

    /** {@inheritDoc} */
    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IR_T_EXT_MBUS_OMS;
    }

    /** {@inheritDoc} */
    @Override
    public Set<String> getProfiles() {
        // A new set is built on each call and returned unmodifiable.
        final Set<String> result = new HashSet<String>();
        result.add(packageFolder + "100_MBUS_Standard.HEX");
        result.add(packageFolder + "101_MBUS_F4_Calculator.HEX");
        result.add(packageFolder + "102_MBUS_MWZ03.HEX");
        result.add(packageFolder + "103_MBUS_Pollustat.HEX");
        result.add(packageFolder + "104_SCYLAR_INT_M.HEX");
        result.add(packageFolder + "110_MBUS_Hydrus_SubCode_F0.HEX");
        return Collections.unmodifiableSet(result);
    }
}
