/*
 * Registers the IR_T_EXT_MBUS_OMS device model: it names one matcher properties file under a
 * matcher folder derived from the module package, supplies no communication parameters and
 * requires the CONFIG_ADVANCED license feature.
 */
package com.evnevan.device.module.izar.re.mbus.om;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    /**
     * Built like the profiles folder: dots in the package name become slashes, with /matcher/
     * appended.
     */
    private final String packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";

    public DeviceModelSPIImpl() {
        /* do nothing */
    }

    /** {@inheritDoc} */
    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IR_T_EXT_MBUS_OMS;
    }

    /** {@inheritDoc} */
    @Override
    public Set<String> getSupportedMatchers() {
        final Set<String> result = new HashSet<String>();
        result.add(packageFolder + "HydroRadioExternMBusOpenmetering.properties");
        return Collections.unmodifiableSet(result);
    }

    /** {@inheritDoc} */
    @Override
    public String getSupportedComParams() {
        // Callers get null here, not an empty string.
        return null;
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_ADVANCED;
    }
}
