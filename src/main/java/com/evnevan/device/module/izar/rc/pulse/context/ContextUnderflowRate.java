/*
 * Holds the underflow rate as a cached edited value instead of writing it straight to RAM.
 * setRawValue only updates the cache; syncToRam writes it, and the profile listener calls
 * syncToRam before a profile is applied or created. Validation and the RAM write both depend on
 * the current overflow rate parameter. A later parameter change rescales the cached number using
 * the VIF seen at the last read.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

import java.math.RoundingMode;

public final class ContextUnderflowRate implements IDeviceProfileListener
{
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.DeviceInject
    private IRamData ramdata;

    @Annotations.ParamInject(EnumParameters.OVERFLOW_RATE)
    private IPrimitiveParameterValue parameterOverflowRate;

    /**
     * This is the VIF recorded at the last getValue or profile event. change uses it to convert
     * the cached value.
     */
    private HexString lastVif;
    /**
     * Cached underflow rate. It is null until the first getValue, which loads it from RAM.
     */
    private Double lastValue;

    /**
     * Result of the last revalidation in change. It is cleared by setRawValue and afterApply.
     */
    private EnumParameterErrorMessage errorMessage;


    @Annotations.ParameterGetter(EnumParameters.UNDERFLOW_RATE)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
    {
        // Only volume measurements show the field. Otherwise the field is set inactive and the
        // cache is left as is.
        if (vtCalculator.isVolumeMeasurement())
        {
            parameterValue.setActive(true);
            parameterValue.setValid(true);
            if (lastValue == null)
            {
                lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
            }

            if (errorMessage != null)
            {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(errorMessage);
            }

            lastVif = ramdata.getVIF();
            parameterValue.setValue(new DmNumber(lastValue, 0, 0, false, RoundingMode.DOWN));
            parameterValue.setUnit(vtCalculator.getUnitPerHour(lastVif));
        }
        else
        {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @Annotations.RawSetter(EnumParameters.UNDERFLOW_RATE)
    public void setRawValue(DmNumber fVal)
    {
        errorMessage = null;
        lastValue = fVal.doubleValue();
    }

    @Annotations.RawValidator(EnumParameters.UNDERFLOW_RATE)
    public EnumParameterErrorMessage validate(DmNumber value)
    {
        double newValue = value.doubleValue();
        // Negative rates are rejected here. Other limits, including those that depend on the
        // overflow rate, come from the underflow calculator.
        if (newValue < 0)
        {
            return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        }
        return vtCalculator.getCalculatorUnderflow().validate(value.doubleValue(),
                (DmNumber) parameterOverflowRate.getValue());
    }

    @Annotations.ParameterChange(EnumParameters.UNDERFLOW_RATE)
    public void change()
    {
        // The cached value is rescaled using lastVif and rechecked against the overflow rate. Any
        // error is kept for the next getValue instead of being thrown.
        lastValue = vtCalculator.recalculateValueByUnit(lastVif, lastValue);
        errorMessage = vtCalculator.getCalculatorUnderflow().validate(lastValue,
                        (DmNumber) parameterOverflowRate.getValue());

    }

    public void syncToRam()
    {
        vtCalculator.getCalculatorUnderflow().writeToRam(lastValue,
                        (DmNumber) parameterOverflowRate.getValue());
    }

    @Override
    public void beforeApply(IDeviceProfileHandle.EnumProfileType type)
    {
        // The cache is written before the profile takes over, then reloaded from RAM so it holds
        // what the calculator stored.
        syncToRam();
        lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
        lastVif = ramdata.getVIF();
    }

    @Override
    public void afterApply(IDeviceProfileHandle.EnumProfileType type)
    {
        // After apply, RAM holds the profile's values. So the cache and VIF are reloaded and any
        // stale error is dropped.
        lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
        lastVif = ramdata.getVIF();
        errorMessage = null;
    }

    @Override
    public void beforeCreation(IDeviceProfileHandle.EnumProfileType type)
    {
        syncToRam();
        lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
        lastVif = ramdata.getVIF();
    }

    @Override
    public void afterCreation(IDeviceProfileHandle.EnumProfileType type)
    {

    }

}
