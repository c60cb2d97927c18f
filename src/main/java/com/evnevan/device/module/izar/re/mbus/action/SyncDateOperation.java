/*
 * Sets the device clock to the current date and time. It queues both as parameter changes, the
 * date before the time, and then runs the execute of AbstractPriosSetParameterOperation with the
 * queued values and the same task controller.
 */
package com.evnevan.device.module.izar.re.mbus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.re.mbus.Annotations;
import com.evnevan.device.module.izar.re.mbus.EnumParameters;
import com.evnevan.device.module.izar.re.mbus.EnumRamVariables;
import com.evnevan.device.module.izar.re.mbus.IRamData;

import java.util.TimeZone;

public class SyncDateOperation extends AbstractPriosSetParameterOperation<EnumRamVariables> {

  @Annotations.DeviceInject
  private IDeviceModel                                     deviceModel;

  /**
   * RAM Values
   */
  @Annotations.DeviceInject
  private IRamData                                         ramData;

  /**
   * Current Date Parameter
   * 
   */
  @Annotations.ParamInject(value = EnumParameters.CURRENT_DATE)
  private IParameterValue                                  dateParameter;

  /**
   * Current Time Parameter
   * 
   */
  @Annotations.ParamInject(value = EnumParameters.CURRENT_TIME)
  private IParameterValue                                  timeParameter;

  @Override
  public void execute(final ITaskController taskController) throws DeviceException {
    // The injected model and RAM image are handed to the base class before any parameter is queued
    // or executed.
    super.initialize(deviceModel, ramData);
    // Both values come from the JVM default time zone at the moment execute runs, through two
    // separate now() calls.
    super.addParameterToChange(dateParameter, DatePoint.now(TimeZone.getDefault()));
    super.addParameterToChange(timeParameter, TimePoint.now(TimeZone.getDefault()));
    super.execute(taskController);
  }

}
