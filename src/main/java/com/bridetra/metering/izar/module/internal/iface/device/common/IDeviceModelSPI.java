package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.Set;

/**
 * Common interface for AdvancedDeviceModels, StandardDeviceModels and BasicDeviceModels
 *
 */
@KeepImplementations
public interface IDeviceModelSPI {

    /**
     * Technical value specifying the device module the using IService
     * can be used with
     *
     * @return device id, e.g. "DMWatermeter"
     */
    EnumDeviceModule getSupportedDevice();

    /**
     * Technical value specifying the service id the using IService can be used with
     *
     * @return service id, e.g. "DMWatermeterMBusStandard"
     */
    String getSupportedComParams();

    /**
     * @return a set of supported matcher names, i.e.
     * "DiagnosisServiceMatcher", "SerialMatcher", "GeziriaMatcher"
     */
    Set<String> getSupportedMatchers();

    /**
     * Feature required to access the device.
     *
     * @return required feature
     */
    Feature getRequiredFeature();

}
