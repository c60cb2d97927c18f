/*
 * Resets both history logs in order, index 0 and then index 1, through ReadLogUtil, with no
 * permission check. If the first reset throws, the second is skipped, but the finally block still
 * marks the task done.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;

public final class ResetLogsOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;
    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private ReadLogUtil logUtil;

    public ResetLogsOperation() {
    }

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            // The progress timer is armed before each reset, with 0.7 and 5.0 for the first and
            // 1.0 and 3.0 for the second. The first value rises with the order of the calls.
            taskController.setProgressTimer(0.7, 5.0);
            logUtil.resetHistoryLog(commandLayer, 0, variant);
            taskController.setProgressTimer(1.0, 3.0);
            logUtil.resetHistoryLog(commandLayer, 1, variant);
        } finally {
            taskController.setDone();
        }
    }

}
