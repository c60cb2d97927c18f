/*
 * Reads and writes the hour count of history log 1's recording interval. The count is kept in the
 * upper nibble of EEH1MODE while the low nibble holds 1101, the pattern that
 * ContextHistoryLog1Mode decodes as HOURS. getValue offers seven counts, and it marks the
 * parameter active and selects the decoded count only when that low nibble is present. getRawValue
 * shifts the nibble down and maps it to a constant, and setRawValue writes the whole byte, count
 * and low nibble together.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

/**
 * The Class ContextHistoryLog1ModeHour.
 */
public final class ContextHistoryLog1ModeHour {


    private static final SelectableTimeInterval<Integer> HRS_1 = new SelectableTimeInterval<>(1, Units.HOUR, 1);

    private static final SelectableTimeInterval<Integer> HRS_2 = new SelectableTimeInterval<>(2, Units.HOUR, 2);

    private static final SelectableTimeInterval<Integer> HRS_3 = new SelectableTimeInterval<>(3, Units.HOUR, 3);

    private static final SelectableTimeInterval<Integer> HRS_4 = new SelectableTimeInterval<>(4, Units.HOUR, 4);

    private static final SelectableTimeInterval<Integer> HRS_6 = new SelectableTimeInterval<>(6, Units.HOUR, 6);

    private static final SelectableTimeInterval<Integer> HRS_8 = new SelectableTimeInterval<>(8, Units.HOUR, 8);

    private static final SelectableTimeInterval<Integer> HRS_12 = new SelectableTimeInterval<>(12, Units.HOUR, 12);

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_HOUR)
    private SelectableTimeInterval<Integer> getRawValue() {
        SelectableTimeInterval<Integer> result;

        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Example: 0b01101101 masked with 0xF0 is 0b01100000, and shifting right by four gives 6,
        // so the result is HRS_6.
        temp = (temp & 0xF0) >> 4;
        switch (temp) {
            case 1:
                result = HRS_1;
                break;
            case 2:
                result = HRS_2;
                break;
            case 3:
                result = HRS_3;
                break;
            case 4:
                result = HRS_4;
                break;
            case 6:
                result = HRS_6;
                break;
            case 8:
                result = HRS_8;
                break;
            case 12:
                result = HRS_12;
                break;
            default:
                // Nibble values 0, 5, 7, 9, 10, 11 and 13 to 15 have no constant and throw.
                throw new ParameterUnknownValueException(temp);
        }

        return result;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_HOUR)
    private void setRawValue(final SelectableTimeInterval<Integer> rawValue) {
        // Every pattern ends in 1101 and carries the count in the upper nibble, so writing a count
        // also sets the mode to HOURS; e.g. HRS_12 is 1100 1101.
        if (rawValue == HRS_1) {
            ramData.setEEH1MODE(new HexString(0b00011101));
        }
        else if (rawValue == HRS_2) {
            ramData.setEEH1MODE(new HexString(0b00101101));
        }
        else if (rawValue == HRS_3) {
            ramData.setEEH1MODE(new HexString(0b00111101));
        }
        else if (rawValue == HRS_4) {
            ramData.setEEH1MODE(new HexString(0b01001101));
        }
        else if (rawValue == HRS_6) {
            ramData.setEEH1MODE(new HexString((byte) 0b01101101));
        }
        else if (rawValue == HRS_8) {
            ramData.setEEH1MODE(new HexString((byte) 0b10001101));
        }
        else if (rawValue == HRS_12) {
            ramData.setEEH1MODE(new HexString((byte) 0b11001101));
        }
        else {
            // Reached for any object other than the seven constants here, since comparison is by
            // identity.
            throw new ParameterUnknownValueException(rawValue);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_HOUR)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {

        // Clearing first keeps repeated calls from listing the counts twice.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(HRS_1);
        value.getPossibleValues().add(HRS_2);
        value.getPossibleValues().add(HRS_3);
        value.getPossibleValues().add(HRS_4);
        value.getPossibleValues().add(HRS_6);
        value.getPossibleValues().add(HRS_8);
        value.getPossibleValues().add(HRS_12);

        // This checks the same low nibble that ContextHistoryLog1Mode decodes as HOURS. Without
        // it, getRawValue would read other modes as counts; e.g. MONTH, 0b11111001, would give 15
        // and throw.
        if ((ramData.getEEH1MODE().getTypeC(false).intValue() & 0b1111) == 0b1101) {
            value.setActive(true);
            value.setSelection(getRawValue());
        }
        else {
            // In any other mode the selection is left as passed in, and the parameter is only
            // marked inactive.
            value.setActive(false);
        }

        return value;
    }
}
