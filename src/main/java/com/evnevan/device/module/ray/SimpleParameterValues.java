package com.evnevan.device.module.ray;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

/**
 * This class shows a simple example how to read raw values (from RAM) and combine and convert them
 * to a parameter value.
 *
 */
public final class SimpleParameterValues {

    /**
     * Both fields are set by the framework before any getter here runs.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;


    /**
     * Parameter Getter of history.
     *
     * @param value
     *            the parameter value for this parameter Getter, which should be
     *            filled with the (converted) field value of the device object.
     *
     * @return the same parameter value with updated field values like "value"
     *         or "visible"
     *
     * @throws ParameterUnknownValueException
     *             If the parameter value from the device is not supported
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY)
    public final IPrimitiveParameterValue getHistory(final IPrimitiveParameterValue value) {
        final IPrimitiveParameterValue parameterValue = value;
        // Only bit 0x02 of the first control byte decides the history state.
        final HexString controlRaw = ramData.getControl1();
        // mask the history bit (0x02) of control byte 1
        final HexString control = HexString.getMasked(controlRaw,
                new HexString(new int[] {2}));

        final boolean enabled;
        // The mask leaves only 0 or 2, and & 0xFF turns the signed byte into 0..255; a set bit
        // means history is off.
        int mcontrol = control.getByteArray()[0] & 0xFF;
        switch (mcontrol) {
            case 2:
                enabled = false;
                break;
            case 0:
                enabled = true;
                break;
             default:
                // Any other value is rejected instead of being shown as a guess.
                throw new ParameterUnknownValueException(mcontrol);
        }


        // When history is off, the value is forced to FALSE and locked; when on, the stored value
        // is shown and can be edited.
        if (enabled) {
            parameterValue.setReadOnly(false);
            parameterValue.setValue(this.simpleRawValues.getHistory());
        } else {
            parameterValue.setValue(Boolean.FALSE);
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

    /**
     * due Date Interval Parameter Getter .
     *
     * @param value
     *            the parameter value for this parameter Getter, which should be
     *            filled with the (converted) field value of the device object.
     *
     * @return the same parameter value with updated field values like "value"
     *         or "visible"
     */
    @Annotations.ParameterGetter(EnumParameters.DUEDATEINTEVAL)
    public final ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDateInteval(
            final ISingleSelectionParameterValue<EnumDueDateReadingInterval> value) {
        final ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue = value;
        // Cleared first so repeated calls do not add the options twice; the order added is the
        // order offered.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);

        // The selection is set after the options are filled.
        parameterValue.setSelection(this.simpleRawValues.getDueDateInteval());
        return parameterValue;
    }

}
