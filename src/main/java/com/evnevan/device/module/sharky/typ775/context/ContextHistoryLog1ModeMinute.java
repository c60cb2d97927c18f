/*
 * Reads and writes the minute count of the history log as bits 2 to 7 of the EEH1MODE byte, active
 * only while the two low bits are 00, the pattern the mode context reads as MINUTES. Each constant
 * carries its complete byte, the count shifted left by two with 00 below it, and setRawValue
 * writes that byte unchanged, so choosing a count also switches the mode to MINUTES. getValue
 * lists the eleven allowed counts and asks getRawValue for the selection only when the low bits
 * are 00.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog1ModeMinute
{
    // fields
    private static final SelectableTimeInterval<Integer> MIN_01 =
            new SelectableTimeInterval<Integer>(1, Units.MINUTE, Integer
                    .valueOf(0b00000100));

    /**
     * Each byte value is the count times 4: 2 minutes is 0b00001000 = 8, 15 minutes is 0b00111100
     * = 60 and 30 minutes is 0b01111000 = 120.
     */
    private static final SelectableTimeInterval<Integer> MIN_02 =
            new SelectableTimeInterval<Integer>(2, Units.MINUTE, Integer
                    .valueOf(0b00001000));

    private static final SelectableTimeInterval<Integer> MIN_03 =
            new SelectableTimeInterval<Integer>(3, Units.MINUTE, Integer
                    .valueOf(0b00001100));

    private static final SelectableTimeInterval<Integer> MIN_04 =
            new SelectableTimeInterval<Integer>(4, Units.MINUTE, Integer
                    .valueOf(0b00010000));

    private static final SelectableTimeInterval<Integer> MIN_05 =
            new SelectableTimeInterval<Integer>(5, Units.MINUTE, Integer
                    .valueOf(0b00010100));

    private static final SelectableTimeInterval<Integer> MIN_06 =
            new SelectableTimeInterval<Integer>(6, Units.MINUTE, Integer
                    .valueOf(0b00011000));

    private static final SelectableTimeInterval<Integer> MIN_10 =
            new SelectableTimeInterval<Integer>(10, Units.MINUTE, Integer
                    .valueOf(0b00101000));

    private static final SelectableTimeInterval<Integer> MIN_12 =
            new SelectableTimeInterval<Integer>(12, Units.MINUTE, Integer
                    .valueOf(0b00110000));

    private static final SelectableTimeInterval<Integer> MIN_15 =
            new SelectableTimeInterval<Integer>(15, Units.MINUTE, Integer
                    .valueOf(0b00111100));

    private static final SelectableTimeInterval<Integer> MIN_20 =
            new SelectableTimeInterval<Integer>(20, Units.MINUTE, Integer
                    .valueOf(0b01010000));

    private static final SelectableTimeInterval<Integer> MIN_30 =
            new SelectableTimeInterval<Integer>(30, Units.MINUTE, Integer
                    .valueOf(0b01111000));

    @Annotations.DeviceInject
    private IRamData ramData;

    // final methods

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_MINUTE)
    private final SelectableTimeInterval<Integer> getRawValue()
    {
        SelectableTimeInterval<Integer> tempReturn;

        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Masking with 0b11111100 drops the two mode bits, and shifting right by 2 yields the
        // count. For example, 0b00111100 becomes 15, which maps to MIN_15.
        temp = (temp & 0b11111100) >> 2;
        switch (temp)
        {
            case 1:
                tempReturn = MIN_01;
                break;
            case 2:
                tempReturn = MIN_02;
                break;
            case 3:
                tempReturn = MIN_03;
                break;
            case 4:
                tempReturn = MIN_04;
                break;
            case 5:
                tempReturn = MIN_05;
                break;
            case 6:
                tempReturn = MIN_06;
                break;
            case 10:
                tempReturn = MIN_10;
                break;
            case 12:
                tempReturn = MIN_12;
                break;
            case 15:
                tempReturn = MIN_15;
                break;
            case 20:
                tempReturn = MIN_20;
                break;
            case 30:
                tempReturn = MIN_30;
                break;
            // Counts without a constant, such as 0, 7 or 45, are rejected.
            default:
                throw new ParameterUnknownValueException(temp);
        }

        return tempReturn;
    }

    /**
     * There is no reference check here: whatever byte value the given instance carries is written
     * as is, and a null value fails on getByteValue.
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_MINUTE)
    private final void setRawValue(SelectableTimeInterval<Integer> value)
    {
        ramData.setEEH1MODE(new HexString(new int[] { value.getByteValue()
                .intValue() }));
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_MINUTE)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue)
    {
        // Clearing first keeps repeated calls from accumulating duplicate entries.
        parameterValue.getPossibleValues().clear();

        parameterValue.getPossibleValues().add(MIN_01);
        parameterValue.getPossibleValues().add(MIN_02);
        parameterValue.getPossibleValues().add(MIN_03);
        parameterValue.getPossibleValues().add(MIN_04);
        parameterValue.getPossibleValues().add(MIN_05);
        parameterValue.getPossibleValues().add(MIN_06);
        parameterValue.getPossibleValues().add(MIN_10);
        parameterValue.getPossibleValues().add(MIN_12);
        parameterValue.getPossibleValues().add(MIN_15);
        parameterValue.getPossibleValues().add(MIN_20);
        parameterValue.getPossibleValues().add(MIN_30);

        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Outside MINUTES the parameter is only marked inactive. Decoding there would misread
        // other modes: the HOURS byte 0b00011101 masks and shifts to 7, which has no constant and
        // throws.
        if ((temp & 0b11) == 0b00)
        {
            parameterValue.setActive(true);
            parameterValue.setSelection(getRawValue());
        }
        else
        {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }

}
