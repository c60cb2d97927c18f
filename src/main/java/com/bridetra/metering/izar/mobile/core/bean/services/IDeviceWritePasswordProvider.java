package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;

/**
 * Interface for writing all available write passwords at once
 */
public interface IDeviceWritePasswordProvider {

    /**
     * Writes every available write password to the device in one call. It throws DeviceException
     * on failure.
     */
    void setWritePasswordsToDevice(IDeviceHandle deviceHandle) throws DeviceException;

}
