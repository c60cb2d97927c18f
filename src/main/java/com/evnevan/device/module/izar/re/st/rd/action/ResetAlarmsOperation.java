/*
 * Clears the sensor alarm by queuing a single zero byte for the SENSOR_ALARM RAM variable and
 * letting the parent parameter-set operation write it to the device.
 */
package com.evnevan.device.module.izar.re.st.rd.action;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.re.st.rd.Annotations;
import com.evnevan.device.module.izar.re.st.rd.EnumRamVariables;
import com.evnevan.device.module.izar.re.st.rd.IRamData;

public class ResetAlarmsOperation extends AbstractPriosSetParameterOperation<EnumRamVariables> {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Override
	public void execute(final ITaskController tc) throws DeviceException {
		// Must run before any change is queued, so the parent holds the device model and RAM image
		// when the change is added and executed.
		super.initialize(deviceModel, ramData);

		// A one-byte value of zero replaces the sensor-alarm field, so every bit of that byte is
		// cleared.
		super.addRamValueToChange(EnumRamVariables.SENSOR_ALARM, new HexString(new int[]{ 0 }));

		super.execute(tc);
	}

}
