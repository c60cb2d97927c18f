/*
 * Marks the device's application layer so that an application reset is sent, then reports the task
 * finished; no data is exchanged here.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;

public class InitializeOperation implements IDeviceOperation {

	
	/**
	 * Set by the module's injection before execute runs; execute dereferences it without a null
	 * check.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	@Override
	public void execute(ITaskController taskController)
			throws DeviceException {

		try {
			// Always request an application reset before communicating
			this.deviceModel.getDeviceRuntimeData().getApplicationLayer().getParams().getApplicationLayerSettings()
					.setSendAppReset(true);

		} finally {
			// Runs even if the settings chain throws, so the task never stays pending.
			taskController.setDone();
		}
	}
	
	
	

}
