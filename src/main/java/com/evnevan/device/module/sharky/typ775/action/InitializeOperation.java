/*
 * Prepares the device connection by turning on the application-reset flag in the runtime data's
 * application-layer settings. It sends nothing itself and does not read the device.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.sharky.typ775.Annotations;

public class InitializeOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Override
    public void execute(ITaskController taskController) throws DeviceException {
        try {
            deviceModel.getDeviceRuntimeData().getApplicationLayer().getParams().getApplicationLayerSettings()
                    .setSendAppReset(true);

        } finally {
            // The task is marked done even if walking the settings chain throws.
            taskController.setDone();
        }
    }

}
