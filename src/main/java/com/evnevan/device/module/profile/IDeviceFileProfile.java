package com.evnevan.device.module.profile;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;

import java.util.Set;

/**
 * Service of a device family that ships device profile files. DeviceProfileFileLoader finds the
 * implementations through java.util.ServiceLoader and reads every file getProfiles names.
 */
public interface IDeviceFileProfile {

    /**
     * @return the device family whose profiles these are
     */
    EnumDeviceModule getSupportedDevice();

    /**
     * @return absolute resource paths of the profile files
     */
    Set<String> getProfiles();
}
