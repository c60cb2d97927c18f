/*
 * Sets the device clock to the current date and time in the JVM's default time zone. execute first
 * hands the device model and RAM image to the base class. It then queues the date and time
 * parameters with their new values, and finally lets the base class's execute apply the change.
 * Both values come from separate now() calls in the same zone.
 */
package com.evnevan.device.module.izar.re.lbus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.re.lbus.Annotations;
import com.evnevan.device.module.izar.re.lbus.EnumParameters;
import com.evnevan.device.module.izar.re.lbus.EnumRamVariables;
import com.evnevan.device.module.izar.re.lbus.IRamData;

import java.util.TimeZone;

/**
 * Operation to set the current date and time to the device.
 * 
 */
public class SyncDateOperation
		extends AbstractPriosSetParameterOperation<EnumRamVariables> {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.ParamInject(EnumParameters.CURRENT_DATE)
	private IParameterValue dateParameter;

	@Annotations.ParamInject(EnumParameters.CURRENT_TIME)
	private IParameterValue timeParameter;

	/**
	 * Creates a new instance of <code>SyncDateOperation</code>.
	 */
	public SyncDateOperation() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(ITaskController controller) throws DeviceException {
		super.initialize(deviceModel, ramData);
		super.addParameterToChange(dateParameter,
				DatePoint.now(TimeZone.getDefault()));
		super.addParameterToChange(timeParameter,
				TimePoint.now(TimeZone.getDefault()));
		super.execute(controller);
	}

}
