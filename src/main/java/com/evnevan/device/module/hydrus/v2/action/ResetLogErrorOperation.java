/*
 * An operation that is always refused: isExecutionPermitted returns false, and execute only marks
 * the task done, without touching the device or any injected dependency.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;

public final class ResetLogErrorOperation implements IDeviceOperationWithPermission {

    public ResetLogErrorOperation() {
    }

    @Override
    public void execute(final ITaskController taskController) {
        taskController.setDone();
    }

    @Override
    public boolean isExecutionPermitted() {
        return false;
    }

}
