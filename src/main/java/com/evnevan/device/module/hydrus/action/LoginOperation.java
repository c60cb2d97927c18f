package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;

/**
 * Login Operation for the devices
 */
public final class LoginOperation implements IDeviceOperation {

	/**
	 * Always finishes at once; this operation never fails or checks for cancellation.
	 */
	@Override
	public void execute(final ITaskController taskController) {
		// No login is performed; the operation completes immediately
		taskController.setDone();
	}
}
