/*
 * Caches the backflow rate parameter between the parameter model and device RAM. The value is read
 * through the VT calculator's backflow calculator and held in lastValue while it is edited. It is
 * converted when the pulse-weight VIF changes and written back to RAM by syncToRam, which the
 * profile hooks and the configuration write call before RAM is used. The parameter is active only
 * while the VT calculator reports volume measurement.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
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
 * The backflow rate value object.
 */
public final class ContextBackflowRate implements IDeviceProfileListener {

    @Annotations.DeviceInject
    private IRamData ramdata;
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /**
     * Cached rate in the unit of lastVif; it is null until first loaded from RAM, in which case
     * getValue loads it lazily.
     */
    private Double lastValue;

    /**
     * Validation error left by the last unit change; a raw set or an applied profile clears it,
     * and while it is set the getter marks the value invalid.
     */
    private IEnumErrorCode<?> errorMessage;

    /**
     * VIF seen at the last read, used by change as the source unit when converting the cached
     * value.
     */
    private HexString lastVif;

    @Override
    public void afterApply(final IDeviceProfileHandle.EnumProfileType profileType) {
        // Once a profile is applied, the cache and VIF are reloaded from RAM and any pending error
        // is dropped.
        lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
        this.errorMessage = null;
    }

    @Override
    public void afterCreation(final IDeviceProfileHandle.EnumProfileType profileType) {
        // not used
    }

    @Override
    public void beforeApply(final IDeviceProfileHandle.EnumProfileType profileType) {
        // Pending edits are written to RAM before the profile is applied, then the cache and VIF
        // are reloaded from RAM.
        syncToRam();
        lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
    }

    @Override
    public void beforeCreation(final IDeviceProfileHandle.EnumProfileType profileType) {
        syncToRam();
        lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
        this.lastVif = this.ramdata.getPulseWeightVIF();
    }

    @Annotations.ParameterChange(EnumParameters.BACKFLOW_RATE)
    public void change() {
        // VIF string may have changed since last getter - recalculate value
        lastValue = vtCalculator.recalculateValueByUnit(lastVif, lastValue);
        // The converted value is kept even when invalid; the error only shows up through getValue.
        errorMessage = vtCalculator.getCalculatorBackflow().validate(lastValue);
    }

    @SuppressWarnings("rawtypes")
    @Annotations.ParameterGetter(EnumParameters.BACKFLOW_RATE)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parameterValue = value;
        // only within VT measuring
        if (this.vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValid(true);

            if (lastValue == null) {
                lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
            }

            if (this.errorMessage != null) {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(this.errorMessage);
            }

            // Refreshing lastVif here means a later change converts from the unit last shown with
            // the value.
            this.lastVif = this.ramdata.getPulseWeightVIF();
            parameterValue.setValue(new DmNumber(this.lastValue, 0, 0, false, RoundingMode.DOWN));
            parameterValue.setUnit(vtCalculator.getUnit(this.lastVif, true));
        } else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @Annotations.RawSetter(EnumParameters.BACKFLOW_RATE)
    public void setRawValue(final DmNumber value) {
        this.errorMessage = null;
        // Stores the value in the current lastVif unit without touching RAM; it reaches RAM only
        // through syncToRam.
        this.lastValue = value.doubleValue();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void syncToRam() {
        vtCalculator.getCalculatorBackflow().writeToRam(this.lastValue);
    }

    @Annotations.RawValidator(EnumParameters.BACKFLOW_RATE)
    public EnumParameterErrorMessage validate(final DmNumber value) {
        // Only checks the value; the raw setter caches it once it is valid.
        return vtCalculator.getCalculatorBackflow().validate(value.doubleValue());
    }
}
