/*
 * Keeps the underflow rate of a pulse device as a cached double, together with the pulse-weight
 * VIF it was last seen with, and ties it to the device-profile lifecycle. Before creation and
 * before apply, the cached value is written to RAM along with the current overflow rate, and then
 * both value and VIF are read back from RAM. After apply they are read back and any pending error
 * is dropped. A parameter change converts the cached value to the current unit and validates it
 * against the overflow rate, and the getter reports that result.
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

public final class ContextUnderflowRate implements IDeviceProfileListener {

    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;
    @Annotations.DeviceInject
    private IRamData ramdata;
    @Annotations.ParamInject(EnumParameters.OVERFLOW_RATE)
    private IPrimitiveParameterValue parameterOverflowRate;
    /**
     * Cached underflow rate; while it is null, the getter loads it from RAM on demand.
     */
    private Double lastValue;
    /**
     * Result of the last validation in change(); null means valid, and afterApply and setRawValue
     * clear it.
     */
    private EnumParameterErrorMessage errorMessage;
    /**
     * Unit the cached value is expressed in, kept so change() can convert the value when the pulse
     * weight unit differs.
     */
    private HexString lastVif;

    @Override
    public void beforeCreation(final IDeviceProfileHandle.EnumProfileType profileType) {
        // Writes first, so RAM holds the cached value before the cache is read back from it.
        syncToRam();
        this.lastValue = this.vtCalculator.getCalculatorUnderflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
    }

    @Override
    public void afterCreation(final IDeviceProfileHandle.EnumProfileType profileType) {
    }

    @Override
    public void beforeApply(final IDeviceProfileHandle.EnumProfileType profileType) {
        syncToRam();
        this.lastValue = this.vtCalculator.getCalculatorUnderflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
    }

    @Override
    public void afterApply(final IDeviceProfileHandle.EnumProfileType profileType) {
        this.lastValue = this.vtCalculator.getCalculatorUnderflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
        this.errorMessage = null;
    }

    @Annotations.ParameterChange(EnumParameters.UNDERFLOW_RATE)
    public void change() {
        // Converts from the VIF remembered at the last lifecycle or getter call to the current
        // one, then validates the converted value against the overflow rate; the next getValue
        // call reports the result.
        this.lastValue = this.vtCalculator.recalculateValueByUnit(this.lastVif, this.lastValue);
        this.errorMessage = this.vtCalculator.getCalculatorUnderflow().validate(this.lastValue,
                (DmNumber) this.parameterOverflowRate.getValue());
    }

    @Annotations.ParameterGetter(EnumParameters.UNDERFLOW_RATE)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // Only volume measurement exposes this parameter; for other measurements it is just marked
        // inactive.
        if (this.vtCalculator.isVolumeMeasurement()) {
            value.setActive(true);
            value.setValid(true);
            if (this.lastValue == null) {
                this.lastValue = this.vtCalculator.getCalculatorUnderflow().readFromRam();
            }
            if (this.errorMessage != null) {
                value.setValid(false);
                value.setErrorMessage(this.errorMessage);
            }
            // Refreshing the VIF here means the next change() converts from the unit the user was
            // last shown.
            this.lastVif = this.ramdata.getPulseWeightVIF();
            // Shown with zero decimals and rounding down, so 12.9 is shown as 12.
            value.setValue(new DmNumber(this.lastValue, 0, 0, false, RoundingMode.DOWN));
            value.setUnit(this.vtCalculator.getUnitPerHour(this.lastVif));
        } else {
            value.setActive(false);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.UNDERFLOW_RATE)
    public void setRawValue(final DmNumber value) {
        // Setting a raw value drops the error left by the previous unit conversion.
        this.errorMessage = null;
        this.lastValue = value.doubleValue();
    }

    public void syncToRam() {
        this.vtCalculator.getCalculatorUnderflow().writeToRam(this.lastValue, (DmNumber) this.parameterOverflowRate.getValue());
    }

    @Annotations.RawValidator(EnumParameters.UNDERFLOW_RATE)
    public EnumParameterErrorMessage validate(final DmNumber value) {
        // The value is only checked here; the raw setter caches it. Negative values
        // are out of range without asking the calculator.
        EnumParameterErrorMessage res = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        // Written as a negated comparison, so NaN, which is not less than zero, still reaches the
        // calculator check.
        if (!(value.doubleValue() < 0)) {
            res = this.vtCalculator.getCalculatorUnderflow().validate(value.doubleValue(), (DmNumber) this.parameterOverflowRate.getValue());
        }
        return res;
    }

}
