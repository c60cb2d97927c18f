/*
 * Builds a date-and-time write from two injected parameter handles and hands it to the base
 * set-parameter operation, which carries out the transfer under the given task controller.
 */
package com.evnevan.device.module.izar.ra.ehz.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.EnumParameters;
import com.evnevan.device.module.izar.ra.ehz.EnumRamVariables;
import com.evnevan.device.module.izar.ra.ehz.IRamData;

import java.util.TimeZone;

/**
 * <p>
 * Sets the device date and time to the current local date and time.
 * </p>
 * 
 */
public class SyncDateOperation extends AbstractPriosSetParameterOperation<EnumRamVariables> {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * These injected handles are the targets of the two queued changes; each is filled by a
	 * separate parameter injection.
	 */
	@Annotations.ParamInject(EnumParameters.CURRENTDATE)
	private IParameterValue dateParameter;

	@Annotations.ParamInject(EnumParameters.CURRENT_TIME)
	private IParameterValue timeParameter;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Override
	public void execute(final ITaskController controller) throws DeviceException {
		// The order matters: initialise first, then queue both values, then run super.execute,
		// which writes what has been queued.
		super.initialize(deviceModel, ramData);
		// Date and time come from two separate now() calls in the JVM's default time zone, so each
		// one reflects the moment its own call ran.
		super.addParameterToChange(dateParameter, DatePoint.now(TimeZone.getDefault()));
		super.addParameterToChange(timeParameter, TimePoint.now(TimeZone.getDefault()));
		super.execute(controller);
	}

}
