/*
 * Sets the device date and time to the host's current local date and time. Both values are queued
 * as parameter changes on the base set-parameter operation, which then carries out the change.
 */
package com.evnevan.device.module.izar.re.scr.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.evnevan.device.module.common.rc.pulse.AbstractPriosSetParameterOperation;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.EnumParameters;
import com.evnevan.device.module.izar.re.scr.EnumRamVariables;
import com.evnevan.device.module.izar.re.scr.IRamData;

import java.util.TimeZone;

/**
 * The class synchronizes the date and time on the device with the current local date and time.
 */
public class SyncDateOperation extends AbstractPriosSetParameterOperation<EnumRamVariables> {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.ParamInject(EnumParameters.CURRENT_DATE)
    private IParameterValue dateParameter;

    @Annotations.ParamInject(EnumParameters.CURRENT_TIME)
    private IParameterValue timeParameter;

    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        // The base operation must be given the device model and RAM data before any parameter is
        // queued, so this call comes first.
        super.initialize(deviceModel, ramData);
        // Date and time come from two separate now() calls in the host's default time zone, not
        // from a single instant.
        super.addParameterToChange(dateParameter, DatePoint.now(TimeZone.getDefault()));
        super.addParameterToChange(timeParameter, TimePoint.now(TimeZone.getDefault()));

        // Runs the base operation, which processes the two changes queued above together with the
        // monitor.
        super.execute(monitor);
    }
}
