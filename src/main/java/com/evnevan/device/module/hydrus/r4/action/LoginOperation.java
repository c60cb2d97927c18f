/*
 * Performs no device communication. Executing it only marks the task done, so the login step
 * completes at once with nothing sent or checked.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;

public final class LoginOperation
    implements IDeviceOperation
{

    public LoginOperation()
    {

    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation#
     * execute(com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController taskController)
    {
        // This is reached on every call with no exception path before it.
        taskController.setDone();
    }
}
