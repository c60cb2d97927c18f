/*
 * Builds the model-level values for the due-date reading interval, the meter count and the meter
 * reading interval by filling in the value object passed in and returning that same object. The
 * selected or current values come from the raw getters of the injected SimpleRawValues. The
 * count's unit comes from the injected VtCalculator applied to the VIF read from RAM, so all three
 * injected fields must be set before any getter runs.
 */
package com.evnevan.device.module.izar.re.scr.om;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.scr.SCRReadingInterval;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;

import javax.measure.Unit;

public final class SimpleParameterValues {

    /*
     * ================================== Member ======================================
     */

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    /*
     * ================================= Operations ===================================
     */

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_READING_INTERVAL)
    public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDateReadingInterval(
            final ISingleSelectionParameterValue<EnumDueDateReadingInterval> value) {

        // Cleared first so that repeated calls on the same value object do not pile up duplicate
        // choices.
        value.getPossibleValues().clear();

        value.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
        value.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
        value.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);

        // Read from the CI field in RAM; if that field does not hold exactly one byte, the raw
        // getter throws ParameterUnknownValueException.
        value.setSelection(simpleRawValues.getDueDateReadingInterval());

        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.METER_COUNT)
    public IPrimitiveParameterValue getMeterCount(final IPrimitiveParameterValue value) {
        // Set the value
        value.setValue(simpleRawValues.getMeterCount());
        // Set the Unit
        value.setUnit(vtCalculator.getUnit(ramData.getVIF()));

        // Return
        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.METER_READING_INTERVAL)
    public ISingleSelectionParameterValue<SelectableTimeInterval<HexString>> getMeterReadingInterval(
            final ISingleSelectionParameterValue<SelectableTimeInterval<HexString>> value) {
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(SCRReadingInterval.getAllLabels());
        // Throws ParameterUnknownValueException if the COM period bytes in RAM match no
        // SCRReadingInterval.
        value.setSelection(simpleRawValues.getMeterReadingInterval());
        return value;
    }

}
