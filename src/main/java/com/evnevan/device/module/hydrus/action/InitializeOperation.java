/*
 * Turns on the sendAppReset setting of the injected device model's application layer and then
 * reports the task as done.
 */
package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.hydrus.Annotations;

/**
 * Initialize the Communication by setting the sendAppReset parameter
 */
public class InitializeOperation implements IDeviceOperation {
	/**
	 * Filled by injection; execute needs it set before it runs.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Override
	public void execute(final ITaskController taskController) throws DeviceException {
		try {
			this.deviceModel.getDeviceRuntimeData().getApplicationLayer().getParams().getApplicationLayerSettings()
					.setSendAppReset(true);
		} finally {
			// Placed in finally so the task is marked done even when the settings chain throws.
			taskController.setDone();
		}
	}
}
