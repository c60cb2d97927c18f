/*
 * Clears the meter state by queuing a single zero byte for the METERSTATE RAM variable and letting
 * the base set-parameter operation carry out the write.
 */
package com.evnevan.device.module.izar.ra.ehz.action;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.EnumRamVariables;
import com.evnevan.device.module.izar.ra.ehz.IRamData;

public class ResetAlarmsOperation extends AbstractPriosSetParameterOperation<EnumRamVariables> {
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private IRamData ramData;

	@Override
	public void execute(final ITaskController controller) throws DeviceException {
		// The base class must be initialised with the model and RAM image before a value is
		// queued, and super.execute must come last so that the queued change is included.
		super.initialize(deviceModel, ramData);
		super.addRamValueToChange(EnumRamVariables.METERSTATE, new HexString(new int[] { 0 }));
		super.execute(controller);
	}

}
