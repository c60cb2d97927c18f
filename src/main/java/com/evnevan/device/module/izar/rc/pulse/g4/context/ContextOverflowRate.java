/*
 * Caches the overflow rate and the pulse-weight VIF, and moves that cache to and from RAM through
 * the VtCalculator's overflow calculator around device profile creation and apply. Before creation
 * or apply, the cached value is written to RAM together with the current underflow rate and then
 * read back. After apply, it is read again and any pending error is dropped. When the overflow
 * rate parameter changes, the cached value is recalculated against the last VIF and validated
 * against the underflow rate. getValue later reports that error. validate and setRawValue also
 * replace the cache.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import java.math.RoundingMode;

/**
 * ContextOverflowRate.
 */
public final class ContextOverflowRate implements IDeviceProfileListener
{

    /**
     * ParamInject for {@link EnumParameters#UNDERFLOW_RATE}.
     */
    @Annotations.ParamInject(EnumParameters.UNDERFLOW_RATE)
    private IPrimitiveParameterValue parameterValueUnderflowRate;

    /**
     * ramdata.
     */
    @Annotations.DeviceInject
    private IRamData ramdata;

    /**
     * VtCalculator.
     */
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /**
     * the last overflow rate value.
     */
    private Double lastValue;

    /**
     * the last vif.
     */
    private HexString lastVif;

    /**
     * the error message.
     */
    private EnumParameterErrorMessage errorMessage;

    /**
     * create a new instance of this context.
     */
    public ContextOverflowRate()
    {
        super();
    }

    /** {@inheritDoc} */
    @Override
    public void afterApply(final IDeviceProfileHandle.EnumProfileType p_type)
    {
        // update context
        this.lastValue = this.vtCalculator.getCalculatorOverflow().readFromRam();
        // After a profile is applied, RAM is the reference, so the cache and VIF are reloaded from
        // it.
        this.lastVif = this.ramdata.getPulseWeightVIF();
        // Any error held over from an earlier change() is dropped, because the value now comes
        // from the applied profile.
        this.errorMessage = null;
    }

    /** {@inheritDoc} */
    @Override
    public void afterCreation(final IDeviceProfileHandle.EnumProfileType p_type)
    {
        // nicht zu ändern
    }

    /** {@inheritDoc} */
    @Override
    public void beforeApply(final IDeviceProfileHandle.EnumProfileType p_type)
    {
        // The cached value is written first so that the following read returns what RAM holds
        // after the write, not a stale value.
        syncToRam();
        // update context
        this.lastValue = this.vtCalculator.getCalculatorOverflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
    }

    /** {@inheritDoc} */
    @Override
    public void beforeCreation(final IDeviceProfileHandle.EnumProfileType p_type)
    {
        // This does the same as beforeApply: write the cache, then reread it along with the VIF.
        syncToRam();
        // update context
        this.lastValue = this.vtCalculator.getCalculatorOverflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
    }

    /**
     * onChange Parameter {@link EnumParameters#OVERFLOW_RATE}.
     * 
     */
    @Annotations.ParameterChange(EnumParameters.OVERFLOW_RATE)
    public void change()
    {
        // lastVif is the VIF captured by the last getValue or profile hook, not necessarily the
        // one in RAM now.
        this.lastValue = this.vtCalculator.recalculateValueByUnit(this.lastVif, this.lastValue);
        // The underflow rate goes through recalculateValueByUnit with the same VIF, so both values
        // are compared on the same basis.
        final Double lastUnderflow =
                this.vtCalculator.recalculateValueByUnit(this.lastVif,
                        ((DmNumber) this.parameterValueUnderflowRate.getValue()).doubleValue());
        // A null result means the pair is valid and clears any earlier error; otherwise getValue
        // marks the parameter invalid.
        this.errorMessage = this.vtCalculator.getCalculatorOverflow().validate(this.lastValue,
                (new DmNumber(lastUnderflow, 0, 0, false, RoundingMode.DOWN)));
    }

    /**
     * get the value.
     * 
     * @param p_parameterValue
     *            the p_parameter value
     * @return the value
     */
    @Annotations.ParameterGetter(value = EnumParameters.OVERFLOW_RATE)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue p_parameterValue)
    {
        // Outside volume measurement, the parameter is only marked inactive, and the cache is left
        // untouched.
        if (this.vtCalculator.isVolumeMeasurement())
        {
            p_parameterValue.setActive(true);
            p_parameterValue.setValid(true);
            // The cache is loaded from RAM lazily, on the first getValue call that has not been
            // preceded by a profile hook or a set.
            if (null == this.lastValue)
            {
                this.lastValue = this.vtCalculator.getCalculatorOverflow().readFromRam();
            }
            if (null != this.errorMessage)
            {
                p_parameterValue.setValid(false);
                p_parameterValue.setErrorMessage(this.errorMessage);
            }
            // The VIF is refreshed on each read, so the reported unit and the next change() use
            // the VIF currently in RAM.
            this.lastVif = this.ramdata.getPulseWeightVIF();
            p_parameterValue.setValue(new DmNumber(this.lastValue, 0, 0, false, RoundingMode.DOWN));
            p_parameterValue.setUnit(this.vtCalculator.getUnitPerHour(this.lastVif));
        }
        else
        {
            p_parameterValue.setActive(false);
        }

        // Return
        return p_parameterValue;
    }

    /**
     * set the raw overflow rate.
     * 
     * @param p_value
     *            the value to be set on ram
     */
    @Annotations.RawSetter(value = EnumParameters.OVERFLOW_RATE)
    public void setRawValue(final DmNumber p_value)
    {
        // A raw write replaces the cache and drops any error left from change().
        this.errorMessage = null;
        this.lastValue = p_value.doubleValue();
    }

    /**
     * sync content to ram.
     */
    public void syncToRam()
    {
        // The underflow rate is passed along with the cached overflow value so that the calculator
        // writes both to RAM together.
        this.vtCalculator.getCalculatorOverflow().writeToRam(this.lastValue,
                (DmNumber) this.parameterValueUnderflowRate.getValue());
    }

    /**
     * validate the new overflow rate value.
     * 
     * @param p_value
     *            the new value to validate
     * @return null == valid otherwise not valid
     */
    @Annotations.RawValidator(value = EnumParameters.OVERFLOW_RATE)
    public EnumParameterErrorMessage validate(final DmNumber p_value)
    {
        EnumParameterErrorMessage error = null;

        // Negative values are rejected before the calculator is consulted; for example, -1 yields
        // VALUE_OUT_OF_RANGE.
        if (p_value.doubleValue() < 0.0d)
        {
            error = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        }
        else
        {
            // Non-negative values are checked by the overflow calculator against the current
            // underflow rate.
            error =
                    this.vtCalculator.getCalculatorOverflow().validate(p_value.doubleValue(),
                            (DmNumber) this.parameterValueUnderflowRate.getValue());
        }

        // The cache takes the new value only once it has passed the check.
        if (null == error)
        {
            this.lastValue = p_value.doubleValue();
        }

        return error;
    }

}
