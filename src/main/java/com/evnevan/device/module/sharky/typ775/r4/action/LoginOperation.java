/*
 * Completes the login step without any device exchange; execute only marks its task done.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;

public class LoginOperation implements IDeviceOperation {

	@Override
	public void execute(ITaskController controller) throws DeviceException {
		try {
			// Nothing to do; the operation completes immediately

		} finally {
			// Kept in finally, as in the other operations, so the controller is always released.
			controller.setDone();
		}
	}

}
