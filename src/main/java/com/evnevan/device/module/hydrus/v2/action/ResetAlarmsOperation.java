/*
 * Clears all pending error states on the meter through the injected command layer, and is allowed
 * only for a laboratory user. Execute marks the task done in a finally block, so a DeviceException
 * from the reset still ends the task before it propagates.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

public final class ResetAlarmsOperation implements IDeviceOperationWithPermission {

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    public ResetAlarmsOperation() {}

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            commandLayer.resetAllPendingErrors();
        } finally {
            taskController.setDone();
        }
    }

    @Override
    public boolean isExecutionPermitted() {
        // The role is read from the device runtime data on every permission check, not cached in a
        // field, so any other role makes this return false.
        EnumUserRole roleCalc = deviceModel.getDeviceRuntimeData().getUserRole();
        return (roleCalc == EnumUserRole.LABORATORY);
    }


}
