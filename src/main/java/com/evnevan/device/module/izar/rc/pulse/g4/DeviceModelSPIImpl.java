/*
 * Describes to the host which device module this code supports: IZAR_RADIO_RC_PULSE_G4, recognised
 * through three matcher property resources. It uses one communication-parameter resource and is
 * available only with the CONFIG_BASIC licence feature.
 */
package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI {

    @Override
    public EnumDeviceModule getSupportedDevice() {
        return EnumDeviceModule.IZAR_RADIO_RC_PULSE_G4;
    }

    @Override
    public Set<String> getSupportedMatchers() {
        // A fresh HashSet is built on each call and wrapped as unmodifiable, so callers cannot
        // alter the matcher list, and its iteration order is not defined.
        final Set<String> result = new HashSet<String>();
        result.add("/com/evnevan/device/module/izar/rc/pulse/g4/matcher/IZAR_RC_I_G4.properties");
        result.add("/com/evnevan/device/module/izar/rc/pulse/g4/matcher/IZAR_RC_I_G4_LIGHT.properties");
        result.add("/com/evnevan/device/module/izar/rc/pulse/g4/matcher/IZAR_RC_I_G4_W.properties");
        return Collections.unmodifiableSet(result);
    }

    @Override
    public String getSupportedComParams() {
        return "/com/evnevan/device/module/izar/rc/pulse/g4/communication/default.properties";
    }

    @Override
    public Feature getRequiredFeature() {
        return Feature.CONFIG_BASIC;
    }
}
