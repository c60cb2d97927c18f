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
 * @brief Mapper for History Log 2 Mode.
 */
public final class ContextHistoryLog2Mode {

    /**
     * Every mode entry here gets byte value -1. setRawValue never reads it and picks the byte to
     * write by which entry was passed.
     */
    private static final int BYTE = -1;
    private static final SelectableTimeInterval<Integer> MINUTES = new SelectableTimeInterval<Integer>("X", Units.MINUTE,
            BYTE);
    private static final SelectableTimeInterval<Integer> HOURS = new SelectableTimeInterval<Integer>("X", Units.HOUR,
            BYTE);
    private static final SelectableTimeInterval<Integer> DAY = new SelectableTimeInterval<Integer>(1, Units.DAY);
    private static final SelectableTimeInterval<Integer> WEEK = new SelectableTimeInterval<Integer>(1, Units.WEEK);
    private static final SelectableTimeInterval<Integer> MONTH_TWICE = new SelectableTimeInterval<Integer>(BYTE, new String[]{
        "TWICE", "A", "MONTH"});
    private static final SelectableTimeInterval<Integer> MONTH = new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH);
    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1 = new SelectableTimeInterval<Integer>(BYTE,
            new String[]{"YEAR", "WITH", "DUE", "DATE", "1"});
    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2 = new SelectableTimeInterval<Integer>(BYTE,
            new String[]{"YEAR", "WITH", "DUE", "DATE", "2"});

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * @brief Parameter Getter of History Log 2 Mode
     *
     * @param parameterValue parameter value to fill
     *
     *  Fills the possible values and sets the current selection.
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {

        // possible values
        parameterValue.getPossibleValues().clear();
        // The order of these adds is the order the choices are offered in. The selection is set
        // only after the list is filled, so an unknown device byte still leaves a full list.
        parameterValue.getPossibleValues().add(MINUTES);
        parameterValue.getPossibleValues().add(HOURS);
        parameterValue.getPossibleValues().add(DAY);
        parameterValue.getPossibleValues().add(WEEK);
        parameterValue.getPossibleValues().add(MONTH_TWICE);
        parameterValue.getPossibleValues().add(MONTH);
        parameterValue.getPossibleValues().add(YEAR_DUE_DATE_1);
        parameterValue.getPossibleValues().add(YEAR_DUE_DATE_2);

        // Set intial value of selectedValue.
        parameterValue.setSelection(getRawValue());

        return parameterValue;
    }

    /**
     * @brief RawValue Getter of History Log 2 Mode
     *
     * @return selected interval
     *
     * @brief Mappings:
     * xxxxxx00: minutes
     * xxxx1101: hours
     * 00000011: Day
     * xxx00101: Week
     * 11110111: Month twice
     * xxxxx001: Month
     * 10111111: Year with due date 1
     * 11111111: Year with due date 2
     *
     */

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE)
    private SelectableTimeInterval<Integer> getRawValue() {
        // These patterns cannot overlap. Minutes ends in 00, day is 0x03, hours ends in 1101, week
        // in 00101 and month in 001, and the three exact bytes end in 111. Reordering the checks
        // does not change the result.
        SelectableTimeInterval<Integer> rawValue;
        // The exact checks for 0xF7, 0xBF and 0xFF match only if this value lies in 0..255.
        final int temp = this.ramData.getEEH2MODE().getTypeC(false).intValue();

        // minutes
        if ((temp & 0b11) == 0x00) {
            rawValue = MINUTES;
        }
        // Hours
        else if ((temp & 0b1111) == 0b1101) {
            rawValue = HOURS;
        }
        // Day
        else if (temp == 0b00000011) {
            rawValue = DAY;
        }
        // Week
        else if ((temp & 0b00011111) == 0b00000101) {
            rawValue = WEEK;
        }
        // Month twice
        else if (temp == 0b11110111) {
            rawValue = MONTH_TWICE;
        }
        // Month
        else if ((temp & 0b111) == 0b001) {
            // Any byte ending in 001 is month, whatever day is in the upper five bits; for example
            // 0xF9 reads as month.
            rawValue = MONTH;
        }
        // Years with due date 1
        else if (temp == 0b10111111) {
            rawValue = YEAR_DUE_DATE_1;
        }

        // Years with due date 2
        else if (temp == 0b11111111) {
            rawValue = YEAR_DUE_DATE_2;
        } else {
            // A byte that matches nothing, e.g. 0x02, is reported with its raw int value, and
            // getValue lets the exception propagate.
            throw new ParameterUnknownValueException(temp);
        }

        return rawValue;
    }

    /**
     * @brief Get the value from client and writes the equivalent hex value
     * @param rawValue user input value
     *
     * @brief Mappings:
     * minutes: 0x04
     * hours: 0x1d
     * Day: 0x03
     * Week: 0x05
     * Month twice: 0xf7
     * Month: 0xf9
     * Year with due date 1: 0xbf
     * Year with due date 2: 0xff
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE)
    private void setRawValue(SelectableTimeInterval<Integer> rawValue) {

        // The entry is matched by reference, so an equal interval that is not one of the constants
        // above ends in the exception.
        SelectableTimeInterval<Integer> value = rawValue;

        // Each mode writes a whole byte, so choosing a mode also resets its sub-setting: minutes
        // writes 0x04 (1 minute), hours 0x1D (1 hour) and month 0xF9 (day 31).
        if (value == MINUTES) {
            /*
             * Minutes
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0b00000100}));
        }

        else if (value == HOURS) {
            /*
             * Hours
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0b00011101}));
        }

        else if (value == DAY) {
            /*
             * Day
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0b00000011}));
        }

        else if (value == WEEK) {
            /*
             * Week
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0b00000101}));

        }

        else if (value == MONTH_TWICE) {
            /*
             * Month twice
             */
            this.ramData.setEEH2MODE(new HexString(new byte[]{(byte) 0xf7}));
        }

        else if (value == MONTH) {
            /*
             * Month
             */
            this.ramData.setEEH2MODE(new HexString(new byte[]{(byte) 0xf9}));
        }

        else if (value == YEAR_DUE_DATE_1) {
            /*
             * Year with due date 1
             */
            this.ramData.setEEH2MODE(new HexString(new byte[]{(byte) 0xbf}));
        }

        else if (value == YEAR_DUE_DATE_2) {
            /*
             * Year with due date 2
             */
            this.ramData.setEEH2MODE(new HexString(new byte[]{(byte) 0xff}));
        }

        else {
            // Also reached for a null argument, since null matches none of the constants.
            throw new ParameterUnknownValueException(value);
        }
    }
}
