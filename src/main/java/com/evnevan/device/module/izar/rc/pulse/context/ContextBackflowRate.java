package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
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

/**
 * Context listener handling the backflow rate limit.
 */
public final class ContextBackflowRate implements IDeviceProfileListener {

    /** The last error message due to wrong parameter value. */
    private IEnumErrorCode<?> errorMessage;
    /** The last known value. */
    private Double lastValue;
    /** The VIF value (the current unit). */
    private HexString lastVif;
    /** Delegate for RAM variables. */
    @Annotations.DeviceInject
    private IRamData ramdata;
    /** Calculator for converting between value and rate registers from RAM. */
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /** {@inheritDoc} */
    @Override
    public void afterApply(final IDeviceProfileHandle.EnumProfileType type) {
        // initialize the last value and last vif
        lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
        // The current VIF is kept so that change() can convert the value when the unit changes.
        lastVif = ramdata.getVIF();
        errorMessage = null;
    }

    /** {@inheritDoc} */
    @Override
    public void afterCreation(final IDeviceProfileHandle.EnumProfileType type) {
        // Does nothing here.

    }

    /** {@inheritDoc} */
    @Override
    public void beforeApply(final IDeviceProfileHandle.EnumProfileType type) {
        // sync change to RAM and re-read.
        syncToRam();
        // Syncing before re-reading means the cached value becomes exactly what RAM now holds.
        lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
        lastVif = ramdata.getVIF();
    }

    /** {@inheritDoc} */
    @Override
    public void beforeCreation(final IDeviceProfileHandle.EnumProfileType type) {
        // sync change to RAM and re-read.
        syncToRam();
        lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
        lastVif = ramdata.getVIF();
    }

    /**
     * Reaction to change of backflow rate parameter value.
     */
    @Annotations.ParameterChange(EnumParameters.BACKFLOW_RATE)
    public void change() {
        // on unit change, recalculate the value.
        lastValue = vtCalculator.recalculateValueByUnit(lastVif, lastValue);
        // The value is converted from the previously seen VIF. Any error is kept and shown by
        // getValue until the next setRawValue or afterApply clears it.
        errorMessage = vtCalculator.getCalculatorBackflow().validate(lastValue);
    }

    /**
     * Gets the parameter value information object. Registers used are alarm rate control registers A/B.
     * @param value The current parameter value to update.
     * @return The updated parameter value, inactive if the device does not measure volume.
     */
    @Annotations.ParameterGetter(EnumParameters.BACKFLOW_RATE)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        final IPrimitiveParameterValue parameterValue = value;
        if (vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValid(true);
            // The value is read lazily from RAM if nothing has been set or read yet.
            if (lastValue == null) {
                lastValue = vtCalculator.getCalculatorBackflow().readFromRam();
            }
            if (errorMessage != null) {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(errorMessage);
            }
            // The VIF is refreshed on every get, so change() converts from the unit last shown.
            lastVif = ramdata.getVIF();
            // The displayed value uses RoundingMode.DOWN.
            parameterValue.setValue(new DmNumber(lastValue, 0, 0, false, RoundingMode.DOWN));
            parameterValue.setUnit(vtCalculator.getUnit(lastVif, true));
        } else {
            // Meters that do not measure volume get an inactive parameter whose value is left
            // untouched.
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    /**
     * Setter for parameter value.
     * @param value The new value, kept until it is synchronized to RAM
     */
    @Annotations.RawSetter(EnumParameters.BACKFLOW_RATE)
    public void setRawValue(final DmNumber value) {
        errorMessage = null;
        lastValue = value.doubleValue();
    }

    /**
     * Explicitly write the current value to the RAM.
     */
    public void syncToRam() {
        // This writes the pending value. WriteConfigurationOperation calls it before collecting
        // the RAM modification map.
        vtCalculator.getCalculatorBackflow().writeToRam(lastValue);
    }

    /**
     * Value validator implementation.
     * @param value The new value to validate.
     * @return <code>null</code> if value is valid, respective error enum.
     */
    @Annotations.RawValidator(EnumParameters.BACKFLOW_RATE)
    public EnumParameterErrorMessage validate(final DmNumber value) {
        // Validation also stores the value when it is valid; a value reported as invalid does
        // not become the pending value for the next sync.
        final EnumParameterErrorMessage result =
                vtCalculator.getCalculatorBackflow().validate(value.doubleValue());
        if (result == null) {
            lastValue = value.doubleValue();
        }
        return result;
    }

}
