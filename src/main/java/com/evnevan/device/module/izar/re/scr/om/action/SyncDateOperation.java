/*
 * Synchronises the device clock with the local computer's clock. It queues the current date and
 * the current time, both in the default time zone, as parameter changes and lets the inherited
 * Prios set-parameter operation write them.
 */
package com.evnevan.device.module.izar.re.scr.om.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.EnumParameters;
import com.evnevan.device.module.izar.re.scr.om.EnumRamVariables;
import com.evnevan.device.module.izar.re.scr.om.IRamData;

import java.util.TimeZone;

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
   * Führt synchronisieren der aktuellen Zeit des Zählers mit der Systemzeit des Rechners durch.
   */
  @Override
  public void execute(final ITaskController monitor) throws DeviceException {
    // initialize gives the base class the device model and RAM model before any parameter is
    // queued or written.
    super.initialize(this.deviceModel, this.ramData);
    super.addParameterToChange(this.dateParameter, DatePoint.now(TimeZone.getDefault()));
    super.addParameterToChange(this.timeParameter, TimePoint.now(TimeZone.getDefault()));
    // Hands the write of the two queued values to the base class, passing the same monitor on.
    super.execute(monitor);
  }
  
}
