/*
 * Keeps the underflow-rate parameter, a volume-measurement setting, in step with device RAM
 * through a cached value and the pulse-weight VIF that value is expressed in. Before profile
 * creation or apply, the listener callbacks write the cache to RAM and then read it back; after
 * apply they re-read it and clear any pending error. The raw validator checks a candidate value
 * against the overflow-rate parameter, and the raw setter caches it. The getter shows the cache
 * with a per-hour unit, and change() rescales the cache from the last VIF and revalidates it.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;

import java.math.RoundingMode;

public final class ContextUnderflowRate implements IDeviceProfileListener {

    @Annotations.ParamInject(EnumParameters.OVERFLOW_RATE)
    private IPrimitiveParameterValue parameterOverflowRate;
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;
    @Annotations.DeviceInject
    private IRamData ramdata;
    /**
     * Cached underflow rate: null until it is read from RAM or set raw; the getter fills it lazily
     * when still null.
     */
    private Double lastValue;
    /**
     * VIF recorded at the last getter or profile call; change() treats it as the unit the cached
     * value is currently in.
     */
    private HexString lastVif;
    /**
     * Error from the last revalidation in change(); while it is set the getter marks the parameter
     * invalid, and afterApply and setRawValue clear it.
     */
    private EnumParameterErrorMessage errorMessage;

    public ContextUnderflowRate() {
    }

    // IDeviceProfileListener begin************************************************************

    @Override
    public void afterApply(final IDeviceProfileHandle.EnumProfileType _type) {
        lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
        lastVif = ramdata.getPulseWeightVIF();
        errorMessage = null;
    }

    @Override
    public void afterCreation(final IDeviceProfileHandle.EnumProfileType _type) {
    }

    @Override
    public void beforeApply(final IDeviceProfileHandle.EnumProfileType _type) {
        // Pushes the cached value into RAM first, so the read that follows returns what the
        // calculator actually stored for it.
        syncToRam();

        lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
        lastVif = ramdata.getPulseWeightVIF();
    }

    @Override
    public void beforeCreation(final IDeviceProfileHandle.EnumProfileType _type) {
        syncToRam();

        lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
        lastVif = ramdata.getPulseWeightVIF();
    }

    // IDeviceProfileListener end**************************************************************

    @Annotations.ParameterChange(EnumParameters.UNDERFLOW_RATE)
    public void change() {
        // The calculator receives the previously recorded VIF together with the cached value, its
        // result replaces the cache, and that result is then checked against the current overflow
        // rate.
        lastValue = vtCalculator.recalculateValueByUnit(lastVif, lastValue);
        errorMessage = vtCalculator.getCalculatorUnderflow()
                .validate(lastValue, (DmNumber) parameterOverflowRate.getValue());
    }

    @Annotations.ParameterGetter(EnumParameters.UNDERFLOW_RATE)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue _parameterValue) {
        if (vtCalculator.isVolumeMeasurement()) {
            _parameterValue.setActive(true);
            _parameterValue.setValid(true);

            if (lastValue == null) {
                lastValue = vtCalculator.getCalculatorUnderflow().readFromRam();
            }

            if (errorMessage != null) {
                _parameterValue.setValid(false);
                _parameterValue.setErrorMessage(errorMessage);
            }

            // Records the current VIF so that a later change() rescales from the unit shown here.
            lastVif = ramdata.getPulseWeightVIF();
            // The value is always rounded down to 0 decimal places
            _parameterValue.setValue(new DmNumber(lastValue,0,0,false, RoundingMode.DOWN));
            _parameterValue.setUnit(vtCalculator.getUnitPerHour(lastVif));
        }
        else {
            // For non-volume measurement the parameter is only switched off; its value and unit
            // are left as they were.
            _parameterValue.setActive(false);
        }

        return _parameterValue;
    }

    @Annotations.RawValidator(EnumParameters.UNDERFLOW_RATE)
    public EnumParameterErrorMessage validate(final DmNumber _rawNumber) {
        // Only checks the value; the raw setter caches it once it is valid.
        // Negative rates are rejected without consulting the calculator.
        return _rawNumber.doubleValue() < 0
                ? EnumParameterErrorMessage.VALUE_OUT_OF_RANGE
                : vtCalculator.getCalculatorUnderflow().validate(_rawNumber.doubleValue(),
                        (DmNumber) parameterOverflowRate.getValue());
    }

    @Annotations.RawSetter(EnumParameters.UNDERFLOW_RATE)
    public void setRawValue(final DmNumber _rawNumber) {
        // Drops any error left by change(), so the getter reports the new value as valid until it
        // is next revalidated.
        errorMessage = null;

        lastValue = _rawNumber.doubleValue();
    }

    /**
     * Writes the cached rate to RAM through the underflow calculator, passing the current
     * overflow-rate parameter with it.
     */
    public void syncToRam() {
        vtCalculator.getCalculatorUnderflow().writeToRam(lastValue, (DmNumber) parameterOverflowRate.getValue());
    }
}
