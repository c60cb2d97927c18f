/*
 * Fills the parameter value objects it is handed with the pulse device's settings read from RAM,
 * and returns the same object from every getter. Raw numbers come from SimpleRawValues, which
 * reads the shared IRamData. VtCalculator decides whether the device measures volume and supplies
 * the meter unit. Six getters carry a value only in volume measurement mode. The date and time
 * getters set a read-only flag, and the logging-period getter turns a stored minute count into a
 * selection over fixed intervals.
 */
package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations.DeviceInject;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations.ParameterGetter;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

public final class SimpleParameterValues {

    /**
     * None of the four injected fields is ever assigned in this class, so all of them must be set
     * before any getter runs; otherwise the first dereference throws NullPointerException.
     */
    @DeviceInject
    private IDeviceModel deviceModel;
    @DeviceInject
    private IRamData ramData;
    @DeviceInject
    private SimpleRawValues simpleRawValues;
    @DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /**
     * These fixed logging-period choices are shared by every instance. getLoggingPeriod offers
     * them as OFF, then 5 to 40 minutes in steps of five, and matches the stored period against
     * their getByteValue.
     */
    public static final SelectableTimeInterval<Integer> INTERVAL_10_MINUTES = new SelectableTimeInterval<>(10, Units.MINUTE,
            10);
    public static final SelectableTimeInterval<Integer> INTERVAL_15_MINUTES = new SelectableTimeInterval<>(15, Units.MINUTE,
            15);
    public static final SelectableTimeInterval<Integer> INTERVAL_20_MINUTES = new SelectableTimeInterval<>(20, Units.MINUTE,
            20);
    public static final SelectableTimeInterval<Integer> INTERVAL_25_MINUTES = new SelectableTimeInterval<>(25, Units.MINUTE,
            25);
    public static final SelectableTimeInterval<Integer> INTERVAL_30_MINUTES = new SelectableTimeInterval<>(30, Units.MINUTE,
            30);
    public static final SelectableTimeInterval<Integer> INTERVAL_35_MINUTES = new SelectableTimeInterval<>(35, Units.MINUTE,
            35);
    public static final SelectableTimeInterval<Integer> INTERVAL_40_MINUTES = new SelectableTimeInterval<>(40, Units.MINUTE,
            40);
    public static final SelectableTimeInterval<Integer> INTERVAL_5_MINUTES = new SelectableTimeInterval<>(5, Units.MINUTE, 5);
    public static final SelectableTimeInterval<Integer> INTERVAL_OFF = new SelectableTimeInterval<>(0, "OFF");

    @ParameterGetter(EnumParameters.ALARM_HOLD_TIME)
    public IPrimitiveParameterValue getAlarmHoldTime(IPrimitiveParameterValue parameterValue) {
        // Outside volume measurement the parameter is only deactivated, and its value is left as
        // it was passed in rather than cleared. The same gating is repeated in the blocked, leak
        // duration, leak rate, overflow and underflow getters.
        if (vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAlarmHoldTime());
        }
        else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.BLOCKED_DURATION)
    public IPrimitiveParameterValue getBlockedDuration(IPrimitiveParameterValue parameterValue) {
        if (vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getBlockedDuration());
        }
        else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.CURRENT_DATE)
    public IPrimitiveParameterValue getCurrentDate(IPrimitiveParameterValue parameterValue) {
        // Date and time become read-only whenever the runtime data reports date/time
        // synchronisation. The value is filled in either way.
        parameterValue.setReadOnly(deviceModel.getDeviceRuntimeData().isSyncDateTime());
        parameterValue.setValue(simpleRawValues.getCurrentDate());
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.CURRENT_TIME)
    public IPrimitiveParameterValue getCurrentTime(IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(deviceModel.getDeviceRuntimeData().isSyncDateTime());
        parameterValue.setValue(simpleRawValues.getCurrentTime());
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.LEAK_DURATION)
    public IPrimitiveParameterValue getLeakDuration(IPrimitiveParameterValue parameterValue) {
        if (vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getLeakDuration());
        }
        else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.LEAK_RATE)
    public IPrimitiveParameterValue getLeakRate(IPrimitiveParameterValue parameterValue) {
        if (vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getLeakRate());
        }
        else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.DATALOGGING_PERIOD)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLoggingPeriod(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> retval) {

        // A fresh list is built on each call, and its order is the order offered for selection.
        // addAll appends it after any entries the passed object already holds, and those entries
        // are searched too.
        final List<SelectableTimeInterval<Integer>> possValues = new ArrayList<>();
        possValues.add(INTERVAL_OFF);
        possValues.add(INTERVAL_5_MINUTES);
        possValues.add(INTERVAL_10_MINUTES);
        possValues.add(INTERVAL_15_MINUTES);
        possValues.add(INTERVAL_20_MINUTES);
        possValues.add(INTERVAL_25_MINUTES);
        possValues.add(INTERVAL_30_MINUTES);
        possValues.add(INTERVAL_35_MINUTES);
        possValues.add(INTERVAL_40_MINUTES);

        retval.getPossibleValues().addAll(possValues);

        // This is the stored period in minutes. It is compared with getByteValue of each offered
        // interval.
        final int byteValue = ramData.getDataloggingPeriod().getTypeC(false).intValue();

        // search for selected interval
        SelectableTimeInterval<Integer> selectedPeriod = null;
        // The first entry whose byte value matches wins, so a later entry with the same byte value
        // is never selected.
        for (final SelectableTimeInterval<Integer> nextInterval : retval.getPossibleValues()) {
            if (nextInterval.getByteValue().intValue() == byteValue) {
                selectedPeriod = nextInterval;
                break;
            }
        }

        // insert period as custom value if not yet in value list
        if (selectedPeriod == null) {
            // only periods between 0 and 40 minutes are accepted
            if (byteValue < 0 || byteValue > 40) {
                // Example: a stored 45 is above the 40-minute limit and aborts with
                // ParameterUnknownValueException, and a negative value is rejected the same way.
                throw new ParameterUnknownValueException(byteValue);
            }
            // Example: a stored 12 matches none of the five-minute steps but is within range. A
            // 12-minute entry built with 12 as each argument is appended and selected.
            selectedPeriod = new SelectableTimeInterval<>(byteValue, Units.MINUTE, byteValue);
            retval.getPossibleValues().add(selectedPeriod);
        }

        // The selection is always an entry of the possible-values list, either the matching
        // predefined one or the appended custom one.
        retval.setSelection(selectedPeriod);

        return retval;
    }

    @ParameterGetter(EnumParameters.METER_COUNT)
    public IPrimitiveParameterValue getMeterCount(IPrimitiveParameterValue parameterValue) {
        // Meter count is marked valid in every mode and its active flag is not touched. The unit
        // comes from the pulse-weight VIF in RAM, the same field SimpleRawValues puts into the
        // DmNumber it returns.
        parameterValue.setValid(true);
        parameterValue.setValue(simpleRawValues.getMeterCount());
        parameterValue.setUnit(vtCalculator.getUnit(ramData.getPulseWeightVIF(), false));

        return parameterValue;
    }

    @ParameterGetter(EnumParameters.OVERFLOW_DURATION)
    public IPrimitiveParameterValue getOverflowDuration(IPrimitiveParameterValue parameterValue) {
        if (vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getOverflowDuration());
        }
        else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.UNDERFLOW_DURATION)
    public IPrimitiveParameterValue getUnderflowDuration(IPrimitiveParameterValue parameterValue) {
        if (vtCalculator.isVolumeMeasurement()) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getUnderflowDuration());
        }
        else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
