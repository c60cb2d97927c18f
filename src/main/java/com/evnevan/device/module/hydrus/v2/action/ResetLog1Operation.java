/*
 * Resets the history log with index 0 by handing the command layer and the injected variant to
 * ReadLogUtil.resetHistoryLog. The class implements only IDeviceOperation, so there is no
 * permission check. The task is marked done in a finally block whether or not the reset throws.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;

public final class ResetLog1Operation implements IDeviceOperation {

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;
    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private ReadLogUtil logUtil;

    public ResetLog1Operation() {
    }

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            // The progress timer is armed before the reset starts, with 1.0 and 10.0, whereas
            // ResetLogsOperation splits the same call into two stages for its two resets.
            taskController.setProgressTimer(1.0, 10.0);
            logUtil.resetHistoryLog(commandLayer, 0, variant);
        } finally {
            taskController.setDone();
        }
    }

}
