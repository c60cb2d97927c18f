package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.common.rc.pulse.DueDateHelper;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumRamVariables;

/**
 * This Operation is to prepare TaskExecution<br>
 * Enables sending of the application reset and switches the {@link DueDateHelper} to MCI mode<br>
 * using the firmware sub version of the device<br>
 *
 */
public class InitializeOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel               deviceModel;

    @Annotations.DeviceInject
    private DueDateHelper<EnumRamVariables> dueDateHelper;

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {

        try {
            this.deviceModel.getDeviceRuntimeData().getApplicationLayer().getParams().getApplicationLayerSettings().setSendAppReset(true);

            // The due date helper gets the MCI flag together with the firmware sub version read
            // from the same runtime data.
            final int firmware = this.deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
            this.dueDateHelper.setMciMode(true,firmware);

        } finally {
            // Runs even when a step throws, so the task is always marked done while the exception
            // still reaches the caller.
            taskController.setDone();
        }
    }
}
