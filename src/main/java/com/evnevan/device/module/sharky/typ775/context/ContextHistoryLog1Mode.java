/*
 * Translates the EEH1MODE byte of the injected IRamData into one of eight history-log intervals
 * and back. getRawValue classifies the byte by masked low bits or by an exact value, setRawValue
 * writes one fixed byte per interval, and getValue publishes all eight choices plus the current
 * one. The minute, hour and month-day contexts read the same byte, so bytes written here also set
 * their values: 0b00000100 reads back as 1 minute, 0b00011101 as 1 hour and 0b11111001 as day 31.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog1Mode
{
    // fields

    private static final int BYTE = -1;

    /**
     * MINUTES and HOURS only mark a family; the minute and hour contexts decode the actual count
     * from the upper bits of the same byte.
     */
    private static final SelectableTimeInterval<Integer> MINUTES =
            new SelectableTimeInterval<Integer>("X", Units.MINUTE, BYTE);

    private static final SelectableTimeInterval<Integer> HOURS =
            new SelectableTimeInterval<Integer>("X", Units.HOUR, BYTE);

    private static final SelectableTimeInterval<Integer> DAY =
            new SelectableTimeInterval<Integer>(1, Units.DAY);

    private static final SelectableTimeInterval<Integer> WEEK =
            new SelectableTimeInterval<Integer>(1, Units.WEEK);

    private static final SelectableTimeInterval<Integer> MONTH_TWICE =
            new SelectableTimeInterval<Integer>(BYTE, new String[] { "TWICE",
                    "A", "MONTH" });

    private static final SelectableTimeInterval<Integer> MONTH =
            new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH);

    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1 =
            new SelectableTimeInterval<Integer>(BYTE, new String[] { "YEAR",
                    "WITH", "DUE", "DATE", "1" });

    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2 =
            new SelectableTimeInterval<Integer>(BYTE, new String[] { "YEAR",
                    "WITH", "DUE", "DATE", "2" });

    @Annotations.DeviceInject
    private IRamData ramData;

    // final methods

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue)
    {
        // Clearing first keeps repeated calls on the same parameterValue from piling up duplicate
        // entries. The selection comes straight from the current byte, so a byte that matches no
        // pattern makes this call fail with the exception from getRawValue.
        parameterValue.getPossibleValues().clear();

        parameterValue.getPossibleValues().add(MINUTES);
        parameterValue.getPossibleValues().add(HOURS);
        parameterValue.getPossibleValues().add(DAY);
        parameterValue.getPossibleValues().add(WEEK);
        parameterValue.getPossibleValues().add(MONTH_TWICE);
        parameterValue.getPossibleValues().add(MONTH);
        parameterValue.getPossibleValues().add(YEAR_DUE_DATE_1);
        parameterValue.getPossibleValues().add(YEAR_DUE_DATE_2);

        parameterValue.setSelection(getRawValue());

        return parameterValue;
    }

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE)
    private final SelectableTimeInterval<Integer> getRawValue()
            throws ParameterRuntimeException
    {
        SelectableTimeInterval<Integer> tempReturn;

        // The exact comparisons with 0b11110111 and 0b11111111 can only match if getTypeC yields
        // the byte in the range 0 to 255.
        final int temp = ramData.getEEH1MODE().getTypeC(false).intValue();

        // The masked patterns are disjoint: low bits 00 mean minutes, low nibble 1101 hours, low
        // five bits 00101 week and low three bits 001 month, and the exact values 3, 247, 191 and
        // 255 fit none of these masks. Example: 0b00011101 has low bits 01 and low nibble 1101, so
        // it is HOURS.
        if ((temp & 0b11) == 0b00)
        {
            tempReturn = MINUTES;
        }
        else if ((temp & 0b1111) == 0b1101)
        {
            tempReturn = HOURS;
        }
        else if (temp == 0b0011)
        {
            tempReturn = DAY;
        }
        else if ((temp & 0b11111) == 0b00101)
        {
            tempReturn = WEEK;
        }
        else if (temp == 0b11110111)
        {
            tempReturn = MONTH_TWICE;
        }
        else if ((temp & 0b111) == 0b001)
        {
            tempReturn = MONTH;
        }
        else if (temp == 0b10111111)
        {
            tempReturn = YEAR_DUE_DATE_1;
        }
        else if (temp == 0b11111111)
        {
            tempReturn = YEAR_DUE_DATE_2;
        }
        else
        {
            // Any other byte, such as 0b00000111, is rejected rather than mapped to a default.
            throw new ParameterUnknownValueException(temp);
        }

        return tempReturn;
    }

    /**
     * Matching is by reference, so only the eight static instances are accepted; any other
     * instance or null falls through to the exception. Each branch replaces the whole byte, which
     * resets a previously chosen minute, hour or month-day count to the family default.
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE)
    private final void setRawValue(SelectableTimeInterval<Integer> value)
            throws ParameterRuntimeException
    {
        if (value == MINUTES)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b00000100 }));
        }
        else if (value == HOURS)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b00011101 }));
        }
        else if (value == DAY)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b00000011 }));
        }
        else if (value == WEEK)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0b00000101 }));
        }
        else if (value == MONTH_TWICE)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0b11110111 }));
        }
        else if (value == MONTH)
        {
            // 0b11111001 keeps the low bits 001 that mark MONTH and carries 31 in bits 3 to 7,
            // which the month-day context reads back.
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0b11111001 }));
        }
        else if (value == YEAR_DUE_DATE_1)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0b10111111 }));
        }
        else if (value == YEAR_DUE_DATE_2)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0b11111111 }));
        }
        else
        {
            throw new ParameterUnknownValueException(value);
        }
    }
}
