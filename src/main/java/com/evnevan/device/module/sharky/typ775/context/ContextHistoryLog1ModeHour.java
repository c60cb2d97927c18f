/*
 * Reads and writes the hour count of the history log as bits 4 to 7 of the EEH1MODE byte, but only
 * while the low nibble is 1101, the pattern the mode context reads as HOURS. getValue lists the
 * seven allowed counts, uses the low nibble to decide whether the parameter is active, and only
 * then asks getRawValue for the selection. setRawValue writes a complete byte whose low nibble is
 * always 1101, so choosing an hour count also switches the mode to HOURS.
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

public final class ContextHistoryLog1ModeHour
{
    // fields
    private static final SelectableTimeInterval<Integer> HRS_1 =
            new SelectableTimeInterval<Integer>(1, Units.HOUR, Integer
                    .valueOf(0b0001));

    /**
     * The third argument repeats the count found in bits 4 to 7; setRawValue does not read it and
     * writes full literal bytes instead.
     */
    private static final SelectableTimeInterval<Integer> HRS_2 =
            new SelectableTimeInterval<Integer>(2, Units.HOUR,
                    Integer.valueOf(0b0010));

    private static final SelectableTimeInterval<Integer> HRS_3 =
            new SelectableTimeInterval<Integer>(3, Units.HOUR, Integer
                    .valueOf(0b0011));

    private static final SelectableTimeInterval<Integer> HRS_4 =
            new SelectableTimeInterval<Integer>(4, Units.HOUR,
                    Integer.valueOf(0b0100));

    private static final SelectableTimeInterval<Integer> HRS_6 =
            new SelectableTimeInterval<Integer>(6, Units.HOUR,
                    Integer.valueOf(0b0110));

    private static final SelectableTimeInterval<Integer> HRS_8 =
            new SelectableTimeInterval<Integer>(8, Units.HOUR,
                    Integer.valueOf(0b1000));

    private static final SelectableTimeInterval<Integer> HRS_12 =
            new SelectableTimeInterval<Integer>(12, Units.HOUR,
                    Integer.valueOf(0b1100));

    @Annotations.DeviceInject
    private IRamData ramData;

    // final methods

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_HOUR)
    private final SelectableTimeInterval<Integer> getRawValue()
    {
        SelectableTimeInterval<Integer> tempReturn;

        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Masking with 0b11110000 and shifting right by 4 isolates the upper nibble. For example,
        // 0b11001101 gives 0b1100 = 12, which maps to HRS_12.
        temp = (temp & 0b11110000) >> 4;
        switch (temp)
        {
            case 1:
                tempReturn = HRS_1;
                break;
            case 2:
                tempReturn = HRS_2;
                break;
            case 3:
                tempReturn = HRS_3;
                break;
            case 4:
                tempReturn = HRS_4;
                break;
            case 6:
                tempReturn = HRS_6;
                break;
            case 8:
                tempReturn = HRS_8;
                break;
            case 12:
                tempReturn = HRS_12;
                break;
            // The nibbles 0, 5, 7, 9, 10, 11, 13, 14 and 15 have no constant and are rejected.
            default:
                throw new ParameterUnknownValueException(temp);
        }

        return tempReturn;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_HOUR)
    private final void setRawValue(SelectableTimeInterval<Integer> value)
    {
        // Each byte is the hour count in the upper nibble followed by 1101; for example, 6 hours
        // is 0110 then 1101 = 0b01101101. Only the seven static instances match by reference, and
        // anything else, including null, throws.
        if (value == HRS_1)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b00011101 }));
        }
        else if (value == HRS_2)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b00101101 }));
        }
        else if (value == HRS_3)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b00111101 }));
        }
        else if (value == HRS_4)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b01001101 }));
        }
        else if (value == HRS_6)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0b01101101 }));
        }
        else if (value == HRS_8)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0b10001101 }));
        }
        else if (value == HRS_12)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0b11001101 }));
        }
        else
        {
            throw new ParameterUnknownValueException(value);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_HOUR)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue)
    {
        // Clearing before adding keeps repeated calls from duplicating the seven choices.
        parameterValue.getPossibleValues().clear();

        parameterValue.getPossibleValues().add(HRS_1);
        parameterValue.getPossibleValues().add(HRS_2);
        parameterValue.getPossibleValues().add(HRS_3);
        parameterValue.getPossibleValues().add(HRS_4);
        parameterValue.getPossibleValues().add(HRS_6);
        parameterValue.getPossibleValues().add(HRS_8);
        parameterValue.getPossibleValues().add(HRS_12);

        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Outside HOURS the parameter is only marked inactive and no selection is set. Decoding
        // then would fail: the MINUTES byte 0b00000100 has upper nibble 0, which getRawValue
        // rejects.
        if ((temp & 0b1111) == 0b1101)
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
