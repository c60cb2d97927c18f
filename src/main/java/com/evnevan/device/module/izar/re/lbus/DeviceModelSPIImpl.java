/*
 * Registers the IR_T_EXT_LBUS device model. It gives the classpath paths of its matcher property
 * files, built from the package name in the same way as the profile folder, and names
 * CONFIG_ADVANCED as the license feature it requires.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI {
    private final String packageFolder;

    public DeviceModelSPIImpl() {
        super();
        this.packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
    }

    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IR_T_EXT_LBUS;
    }

    @Override
    public Set<String> getSupportedMatchers() {
        // Returned read-only, so callers cannot add matchers to it.
        final Set<String> result = new HashSet<String>();
        result.add(packageFolder + "HydroRadioExternRS232LBus.properties");
        result.add(packageFolder + "HydroRadioExternRS232LBusFirmware9.properties");
        return Collections.unmodifiableSet(result);
    }

    @Override
    public String getSupportedComParams() {
        // No communication parameters are given for this model, and callers receive null, not an
        // empty string.
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }
}
