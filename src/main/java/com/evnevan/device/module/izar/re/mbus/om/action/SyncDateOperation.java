/*
 * Sets the device clock to the host's current date and time by queuing both values as parameter
 * changes and handing them to the inherited set-parameter operation.
 */
package com.evnevan.device.module.izar.re.mbus.om.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.re.mbus.om.Annotations;
import com.evnevan.device.module.izar.re.mbus.om.EnumParameters;
import com.evnevan.device.module.izar.re.mbus.om.EnumRamVariables;
import com.evnevan.device.module.izar.re.mbus.om.IRamData;

import java.util.TimeZone;

public class SyncDateOperation extends AbstractPriosSetParameterOperation<EnumRamVariables>
{
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.ParamInject(EnumParameters.CURRENT_DATE)
  private IParameterValue dateParameter;

  @Annotations.ParamInject(EnumParameters.CURRENT_TIME)
  private IParameterValue timeParameter;

  @Override
  public void execute(final ITaskController monitor) throws DeviceException
  {
    // Passes the injected device model and RAM image to the base class before any parameter is
    // queued and before the base execute runs.
    super.initialize(deviceModel, ramData);

    // Date and time come from two separate now calls in the JVM default time zone, not from one
    // captured instant.
    super.addParameterToChange(dateParameter, DatePoint.now(TimeZone.getDefault()));
    super.addParameterToChange(timeParameter, TimePoint.now(TimeZone.getDefault()));

    // The monitor is passed on to the base execute, which works on the two values queued above.
    super.execute(monitor);
  }
}
