/*
 * Maps the HISTORY_LOG_1_MODE selection to and from bit patterns in the EEH1MODE byte. getValue
 * offers the eight interval constants and selects the one that getRawValue decodes by testing
 * masks in a fixed order. setRawValue writes one fixed pattern per constant. The HOURS test only
 * fixes the low nibble as 1101, which leaves the upper nibble to ContextHistoryLog1ModeHour, and
 * that class writes the same byte.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

/**
 * Recording interval of history log 1, stored as bit pattern in EEH1MODE.
 */
public final class ContextHistoryLog1Mode {

    private static final int BYTE = -1;

    private static final SelectableTimeInterval<Integer> MINUTES = new SelectableTimeInterval<>("X", Units.MINUTE, BYTE);

    private static final SelectableTimeInterval<Integer> HOURS = new SelectableTimeInterval<>("X", Units.HOUR, BYTE);

    private static final SelectableTimeInterval<Integer> DAY = new SelectableTimeInterval<>(1, Units.DAY);

    private static final SelectableTimeInterval<Integer> WEEK = new SelectableTimeInterval<>(1, Units.WEEK);

    private static final SelectableTimeInterval<Integer> MONTH_TWICE = new SelectableTimeInterval<>(BYTE, "TWICE", "A", "MONTH");

    private static final SelectableTimeInterval<Integer> MONTH = new SelectableTimeInterval<>(1, AdvUnits.MONTH);

    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1 = new SelectableTimeInterval<>(BYTE, "YEAR", "WITH", "DUE", "DATE", "1");

    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2 = new SelectableTimeInterval<>(BYTE, "YEAR", "WITH", "DUE", "DATE", "2");

    /**
     * Source of EEH1MODE, the only field read and written here.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
        // Clearing first keeps repeated calls from adding the options twice; the add order sets
        // the order of the list.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(MINUTES);
        value.getPossibleValues().add(HOURS);
        value.getPossibleValues().add(DAY);
        value.getPossibleValues().add(WEEK);
        value.getPossibleValues().add(MONTH_TWICE);
        value.getPossibleValues().add(MONTH);
        value.getPossibleValues().add(YEAR_DUE_DATE_1);
        value.getPossibleValues().add(YEAR_DUE_DATE_2);

        // getRawValue throws ParameterUnknownValueException for an undecodable byte after the
        // options have already been filled in.
        value.setSelection(getRawValue());
        return value;
    }

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE)
    private SelectableTimeInterval<Integer> getRawValue() {
        SelectableTimeInterval<Integer> result;

        // The tests are tried in order and the first match wins. Example: 0b11111001 has low bits
        // 01, low nibble 1001, is not 3, has low five bits 11001, is not 0b11110111 and has low
        // three bits 001, so it decodes as MONTH.
        final int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Any byte whose two lowest bits are zero counts as minutes, whatever the upper bits hold.
        if ((temp & 0b11) == 0) {
            result = MINUTES;
        }
        else if ((temp & 0b1111) == 0b1101) {
            result = HOURS;
        }
        else if (temp == 0b11) {
            result = DAY;
        }
        else if ((temp & 0b11111) == 0b0101) {
            result = WEEK;
        }
        else if (temp == 0b11110111) {
            result = MONTH_TWICE;
        }
        else if ((temp & 0b111) == 0b001) {
            result = MONTH;
        }
        else if (temp == 0b10111111) {
            result = YEAR_DUE_DATE_1;
        }
        else if (temp == 0b11111111) {
            result = YEAR_DUE_DATE_2;
        }
        else {
            // Reached for bytes that no test matches, e.g. 0b111.
            throw new ParameterUnknownValueException(temp);
        }

        return result;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE)
    private void setRawValue(final SelectableTimeInterval<Integer> rawValue) {

        // Constants are compared by identity, so only the instances from this class are accepted
        // and any other object throws.
        if (rawValue == MINUTES) {
            ramData.setEEH1MODE(new HexString(0b00000100));
        }
        else if (rawValue == HOURS) {
            // This is the same byte as HRS_1 in ContextHistoryLog1ModeHour, so choosing HOURS
            // resets the count to one hour.
            ramData.setEEH1MODE(new HexString(0b00011101));
        }
        else if (rawValue == DAY) {
            ramData.setEEH1MODE(new HexString(0b00000011));
        }
        else if (rawValue == WEEK) {
            ramData.setEEH1MODE(new HexString(0b00000101));
        }
        else if (rawValue == MONTH_TWICE) {
            ramData.setEEH1MODE(new HexString((byte) 0b11110111));
        }
        else if (rawValue == MONTH) {
            ramData.setEEH1MODE(new HexString((byte) 0b11111001));
        }
        else if (rawValue == YEAR_DUE_DATE_1) {
            ramData.setEEH1MODE(new HexString((byte) 0b10111111));
        }
        else if (rawValue == YEAR_DUE_DATE_2) {
            ramData.setEEH1MODE(new HexString((byte) 0b11111111));
        }
        else {
            throw new ParameterUnknownValueException(rawValue);
        }
    }
}
