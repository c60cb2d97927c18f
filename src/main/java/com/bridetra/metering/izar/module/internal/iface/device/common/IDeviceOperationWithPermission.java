package com.bridetra.metering.izar.module.internal.iface.device.common;

/**
 * A device operation that the device model may refuse to execute.
 */
public interface IDeviceOperationWithPermission extends IDeviceOperation {

    /**
     * @return true if the operation may be executed in the current state of the device model
     */
    boolean isExecutionPermitted();
}
