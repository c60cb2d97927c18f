/*
 * Completes the login step by marking the task done at once, with no device communication and no
 * state.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;

public class LoginOperation implements IDeviceOperation {

    @Override
    public void execute(ITaskController taskController) throws DeviceException {
        // no login step is performed for this device
        taskController.setDone();
    }

}
