package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;

/**
 * An operation of a device model, executed against the connected device.
 */
public interface IDeviceOperation {

    /**
     * Executes the operation.
     *
     * @param monitor task controller reporting the progress
     * @throws DeviceException if the operation fails
     */
    void execute(ITaskController monitor) throws DeviceException;
}
