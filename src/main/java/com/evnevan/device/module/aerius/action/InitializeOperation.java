/*
 * Asks the device's application layer to send an application reset by setting a flag in its
 * settings, without writing any telegram itself. The layer is taken from the injected device
 * model's runtime data, and the task monitor is marked done whether or not that lookup succeeds.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.aerius.Annotations;

public class InitializeOperation implements IDeviceOperation {

    /**
     * execute reads this model without a null check, so it must be set before execute runs.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final ITaskController aMonitor) throws DeviceException {

        try {
            /* Get the application layer */
            final IDeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData = this.deviceModel
                    .getDeviceRuntimeData();
            final IApplicationLayer appLayer = runtimeData.getApplicationLayer();

            /* Request an application reset on the application layer */
            appLayer.getParams().getApplicationLayerSettings()
                    .setSendAppReset(true);

        } finally {
            // Sits in finally so the monitor is completed even when getting the runtime data or
            // the layer throws.
            aMonitor.setDone();
        }
    }
}
