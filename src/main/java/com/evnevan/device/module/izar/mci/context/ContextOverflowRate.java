/*
 * Keeps the overflow rate for volume measurement in a cache, together with the pulse-weight VIF
 * that the value is expressed in. Both rates reach RAM only through syncToRam. validate and
 * setRawValue update the cache. change rescales the cache, and the underflow rate it is compared
 * with, to the remembered VIF, then stores any validation error for getValue to report. As a
 * device-profile listener, the class flushes the cache to RAM before a profile is applied or
 * created. It reloads the cache and VIF from RAM at those points and again after apply, where it
 * also drops any error.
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

/**
 * Read and write 'Overflow Rate' parameter , care about the vif.
 */
public final class ContextOverflowRate implements IDeviceProfileListener {

    /**
     * The rc abstraction of the calculations.
     */
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /**
     * The ram database.
     */
    @Annotations.DeviceInject
    private IRamData ramdata;

    /**
     * The underflow rate parameter. This contains the current value.
     */
    @Annotations.ParamInject(EnumParameters.UNDERFLOW_RATE)
    private IPrimitiveParameterValue parameterValueUnderflowRate;

    /**
     * Remember the overflow rate value.
     */
    private Double lastValue;

    /**
     * Remember the overflowrate validation errors.
     */
    private EnumParameterErrorMessage errorMessage;

    /**
     * Remember the vif part for the pulseweight.
     */
    private HexString lastVif;

    public ContextOverflowRate() {
        super();
    }

    @Override
    public void afterApply(IDeviceProfileHandle.EnumProfileType enumProfileType) {
        // After a profile is applied, the cache and VIF are reloaded from RAM and the stored error
        // is cleared, so the view shows the applied values.
        lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
        lastVif = this.ramdata.getPulseWeightVIF();
        errorMessage = null;
    }

    @Override
    public void afterCreation(IDeviceProfileHandle.EnumProfileType enumProfileType) {
        // not used for now
    }

    @Override
    public void beforeApply(IDeviceProfileHandle.EnumProfileType enumProfileType) {
        // syncToRam must run before the reload. Otherwise the reload from RAM would overwrite
        // pending edits held in lastValue.
        syncToRam();
        lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
        lastVif = this.ramdata.getPulseWeightVIF();
    }

    @Override
    public void beforeCreation(IDeviceProfileHandle.EnumProfileType enumProfileType) {
        syncToRam();
        lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
        lastVif = this.ramdata.getPulseWeightVIF();
    }

    /**
     * Recalculates the values for the last vif and validates them.
     */
    @Annotations.ParameterChange(EnumParameters.OVERFLOW_RATE)
    public void change() {
        // Converts the cache and the current underflow rate with recalculateValueByUnit against
        // lastVif, the VIF last remembered by getValue or a profile event. DmOverflowValue holds
        // the underflow rate here, rewrapped with RoundingMode.DOWN in the same form getValue
        // uses. The overflow is validated against it, and the result is kept for getValue.
        lastValue = vtCalculator.recalculateValueByUnit(lastVif, lastValue);
        DmNumber DmOverflowValue = (DmNumber) parameterValueUnderflowRate
                .getValue();
        Double underflowValue = DmOverflowValue.doubleValue();
        underflowValue = vtCalculator.recalculateValueByUnit(lastVif,
                underflowValue);
        DmOverflowValue = new DmNumber(underflowValue, 0, 0, false,
                RoundingMode.DOWN);
        errorMessage = vtCalculator
                .getCalculatorOverflow()
                .validate(lastValue,
                        DmOverflowValue);
    }

    /**.
     * get overflow rate value.
     * @param param the parameterValue context object to re-use. 
     * @return IPrimitiveParameterValue the result.
     */
    @Annotations.ParameterGetter(EnumParameters.OVERFLOW_RATE)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue param) {
        // Outside volume measurement the parameter is only deactivated, and its value and unit are
        // left untouched.
        if (this.vtCalculator.isVolumeMeasurement()) {
            param.setActive(true);
            param.setValid(true);
            // Loads lazily from RAM, which covers a read that happens before any profile event.
            if (lastValue == null) {
                lastValue = vtCalculator.getCalculatorOverflow().readFromRam();
            }
            if (errorMessage != null) {
                param.setValid(false);
                param.setErrorMessage(errorMessage);
            }
            // lastVif is refreshed on every read, so the next change rescales against the VIF seen
            // at the last read. The unit shown per hour comes from that same VIF.
            lastVif = this.ramdata.getPulseWeightVIF();
            param.setValue(new DmNumber(lastValue, 0, 0, false,
                    RoundingMode.DOWN));
            param.setUnit(this.vtCalculator.getUnitPerHour(lastVif));
        } else {
            param.setActive(false);
        }
        return param;
    }

    @Annotations.RawSetter(EnumParameters.OVERFLOW_RATE)
    public void setRawValue(DmNumber value) {
        // Clears any stored error and updates only the cache. Nothing reaches RAM until syncToRam
        // runs.
        errorMessage = null;
        lastValue = value.doubleValue();
    }

    /**.
     * Sync to the ram variables.
     */
    public void syncToRam() {
        DmNumber DmOverflowValue = (DmNumber) parameterValueUnderflowRate
                .getValue();
        this.vtCalculator.getCalculatorOverflow().writeToRam(lastValue,
                DmOverflowValue);
    }

    /**.
     * Validate underflow rate and overflow rate.
     */
    @Annotations.RawValidator(EnumParameters.OVERFLOW_RATE)
    public EnumParameterErrorMessage validate(DmNumber value) {
        // The cache is updated only when the value turns out to be valid.
        EnumParameterErrorMessage result;
        // Negative rates are rejected without asking the calculator. Zero and positive rates go to
        // the calculator check against the current underflow rate.
        if (value.doubleValue() < 0) {
            result = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        } else {
            result = this.vtCalculator
                    .getCalculatorOverflow()
                    .validate(value.doubleValue(),
                            (DmNumber) this.parameterValueUnderflowRate
                                    .getValue());
        }
        if (result == null) {
            this.lastValue = value.doubleValue();
        }
        return result;
    }
}
