/*
 * Sets the device clock to the host's current date and time by queuing both values as parameter
 * changes on the parent parameter-set operation and then running it. The date and time parameters
 * are injected by their keys. The device model and RAM image are handed to the parent before
 * either change is queued, and the parent's execute then writes both.
 */
package com.evnevan.device.module.izar.re.st.rd.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.re.st.rd.Annotations;
import com.evnevan.device.module.izar.re.st.rd.EnumParameters;
import com.evnevan.device.module.izar.re.st.rd.EnumRamVariables;
import com.evnevan.device.module.izar.re.st.rd.IRamData;

import java.util.TimeZone;

public class SyncDateOperation extends AbstractPriosSetParameterOperation<EnumRamVariables> {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.ParamInject(EnumParameters.CURRENT_TIME)
	private IParameterValue timeParameter;
	
	@Annotations.ParamInject(EnumParameters.CURRENT_DATE)
	private IParameterValue dateParameter;

	@Override
	public void execute(ITaskController tc) throws DeviceException {
		super.initialize(deviceModel, ramData);
		
		// Both values use the JVM default time zone, so the device receives the host's local
		// wall-clock time. The date is queued before the time.
		super.addParameterToChange(dateParameter, DatePoint.now(TimeZone.getDefault()));
		super.addParameterToChange(timeParameter, TimePoint.now(TimeZone.getDefault()));
		
		super.execute(tc);
	}

}
