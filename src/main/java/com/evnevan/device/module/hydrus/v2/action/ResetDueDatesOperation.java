/*
 * Resets the meter's due dates through the command layer, and is permitted only when the injected
 * variant's isHydrus2Fw124ff check returns true. The task is marked done in a finally block, so a
 * DeviceException from resetDueDates still ends the task before it is rethrown to the caller.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

public final class ResetDueDatesOperation implements IDeviceOperationWithPermission {

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    public ResetDueDatesOperation() {}

    
    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            commandLayer.resetDueDates();
        } finally {
            taskController.setDone();
        }
    }
    
    @Override
    public boolean isExecutionPermitted() {
        return variant.isHydrus2Fw124ff();
    }

}
