/*
 * Maps the one-byte RF R3 period extend RAM value to a selectable time interval. Four fixed
 * choices cover 1 to 4 hours, stored as bytes 60, 120, 180 and 240. A byte matching none of these
 * is shown as an interval of that many seconds. The setter writes back only the byte value.
 * getValue offers the four choices only when bit 2 of the RF sending service extend value is set,
 * and it is editable only while RF is active.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

import java.util.Arrays;
import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextRFR3PeriodExtend {

    /**
     * The third argument is the byte written to RAM; every stored byte here, up to 240, fits one
     * unsigned byte.
     */
    private static final SelectableTimeInterval<Integer> HOUR_1 = new SelectableTimeInterval<>(
            1, Units.HOUR, 60);

    private static final SelectableTimeInterval<Integer> HOUR_2 = new SelectableTimeInterval<>(
            2, Units.HOUR, 120);

    private static final SelectableTimeInterval<Integer> HOUR_3 = new SelectableTimeInterval<>(
            3, Units.HOUR, 180);

    private static final SelectableTimeInterval<Integer> HOUR_4 = new SelectableTimeInterval<>(
            4, Units.HOUR, 240);

    /**
     * This fixed order serves both the lookup in getRawValue and the order of the offered choices.
     */
    private static final List<SelectableTimeInterval<Integer>> POS_VALUES = Arrays.asList(HOUR_1, HOUR_2,
            HOUR_3, HOUR_4);

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;


    @Annotations.RawGetter(EnumParameters.RF_R3_PERIOD_EXTEND)
    private SelectableTimeInterval<Integer> getRawValue() {
        int value = ramData.getRFR3PeriodExtend().getTypeC(false).intValue();

        // The first interval whose byte equals the RAM value wins; for example, 180 yields HOUR_3.
        for (SelectableTimeInterval<Integer> interval : POS_VALUES) {
            if (interval.getByteValue().intValue() == value) {
                return interval;
            }
        }
        // The fallback keeps the raw byte as both display value and byte value, so writing it back
        // leaves RAM unchanged; for example, 90 becomes 90 seconds with byte 90.
        return new SelectableTimeInterval<>(value, Units.SECOND, value);
    }

    @Annotations.RawSetter(EnumParameters.RF_R3_PERIOD_EXTEND)
    private void setRawValue(final SelectableTimeInterval<Integer> value) {
        HexString periodHex = new HexString(new byte[1]);
	    // Only the byte value is written; the interval's unit and display value are ignored, so
	    // HOUR_3 stores 180.
	    long result = value.getByteValue().intValue();
        periodHex.setTypeC(new Long(result),false);
        ramData.setRFR3PeriodExtend(periodHex);
    }

    @Annotations.ParameterGetter(EnumParameters.RF_R3_PERIOD_EXTEND)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        // Make sure the possible values are cleared
        parameterValue.getPossibleValues().clear();
        
        // Only active in combination with Bit2 in "RF Sending Service Extend"
        if ((simpleRawValues.getRFSendingServiceExtend().getTypeC(false).intValue() & 0x04) == 0) {
            // Since the choices were cleared above, an inactive parameter offers no values.
            parameterValue.setActive(false);
        } else {
            if (simpleRawValues.getRFActive()) {
                parameterValue.setReadOnly(false);
            } else {
                parameterValue.setReadOnly(true);
            }
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);
            // Only the four fixed intervals are offered; a fallback value from getRawValue can
            // still be the selection without appearing in this list.
            parameterValue.getPossibleValues().addAll(POS_VALUES);

            parameterValue.setSelection(getRawValue());
        }
        return parameterValue;
    }

}
