/*
 * Declares a device operation whose execute ignores the controller and throws
 * UnsupportedOperationException on every call, so it never touches the device.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;

public final class ResetOperatingTimeOperation implements IDeviceOperation {

    @Override
    public void execute( final ITaskController controller ) {
        throw new UnsupportedOperationException( "execute() is not implemented yet." );
    }
}
