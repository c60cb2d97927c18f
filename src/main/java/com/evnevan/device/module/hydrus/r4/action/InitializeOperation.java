/*
 * Sets the send-app-reset setting on the current device's application layer parameters and then
 * marks the task done. The deviceModel field is filled through the device injection annotation
 * before execute runs.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.hydrus.r4.Annotations;

public class InitializeOperation
    implements IDeviceOperation
{

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation#
     * execute(com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController taskController)
        throws DeviceException
    {

        try
        {
            // The setting is only stored here. No telegram is sent by this class, and a null
            // anywhere in the getter chain ends the call with an exception.
            this.deviceModel.getDeviceRuntimeData().getApplicationLayer()
                .getParams()
                .getApplicationLayerSettings()
                .setSendAppReset(true);
        }
        finally
        {
            // This is in finally so the task is marked done even when the chain above throws.
            taskController.setDone();
        }

    }
}
