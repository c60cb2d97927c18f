/*
 * Registers the IR_T_EXT_MBUS device module with one matcher properties file under a matcher
 * folder derived from the package name. It supplies no communication parameters and requires the
 * CONFIG_ADVANCED license feature.
 */
package com.evnevan.device.module.izar.re.mbus;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /**
     * The path is built the same way as in the profile class, but it ends in /matcher/.
     */
    private final String packageFolder = '/' + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";

    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IR_T_EXT_MBUS;
    }

    @Override
    public Set<String> getSupportedMatchers() {
        Set<String> result = new HashSet<String>();
        result.add(packageFolder + "HydroRadioExternMBus.properties");
        return Collections.unmodifiableSet(result);
    }

    @Override
    public String getSupportedComParams() {
        // Null is returned, so this module supplies no communication parameter string.
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }

}
