/*
 * Marks the task done at once without talking to the device, and always reports that its execution
 * is not permitted.
 */
package com.evnevan.device.module.izar.rs.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;

public class SyncDateOperation implements IDeviceOperationWithPermission {

	@Override
	public void execute(ITaskController monitor) {
		monitor.setDone();
	}

	@Override
	public boolean isExecutionPermitted() {
		return false;
	}
}
