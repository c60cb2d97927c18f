/*
 * Maps the minute setting of history log 1 to and from the EEH1MODE byte in device RAM data. In
 * this mode the byte holds the interval in bits 2 to 7 and zero in its low two bits. getValue
 * offers the eleven fixed intervals. Only when those low bits are zero does it mark the parameter
 * active and select the interval decoded by getRawValue. setRawValue writes the chosen interval's
 * byte value as the whole mode byte, so whatever the byte held before is replaced.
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

public final class ContextHistoryLog1ModeMinute
{
    /**
     * Register access used by all three methods; each of their reads and writes goes to EEH1MODE.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * The third argument is the minutes times four, which is the minutes shifted left past the two
     * low mode bits. For example, 15 minutes gives 60 (0x3C), and getRawValue decodes that back to
     * 15.
     */
    private static final SelectableTimeInterval<Integer> MIN_01 = new SelectableTimeInterval<Integer>(1, Units.MINUTE, Integer.valueOf(4));
    private static final SelectableTimeInterval<Integer> MIN_02 = new SelectableTimeInterval<Integer>(2, Units.MINUTE, Integer.valueOf(8));
    private static final SelectableTimeInterval<Integer> MIN_03 = new SelectableTimeInterval<Integer>(3, Units.MINUTE, Integer.valueOf(12));
    private static final SelectableTimeInterval<Integer> MIN_04 = new SelectableTimeInterval<Integer>(4, Units.MINUTE, Integer.valueOf(16));
    private static final SelectableTimeInterval<Integer> MIN_05 = new SelectableTimeInterval<Integer>(5, Units.MINUTE, Integer.valueOf(20));
    private static final SelectableTimeInterval<Integer> MIN_06 = new SelectableTimeInterval<Integer>(6, Units.MINUTE, Integer.valueOf(24));
    private static final SelectableTimeInterval<Integer> MIN_10 = new SelectableTimeInterval<Integer>(10, Units.MINUTE, Integer.valueOf(40));
    private static final SelectableTimeInterval<Integer> MIN_12 = new SelectableTimeInterval<Integer>(12, Units.MINUTE, Integer.valueOf(48));
    private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<Integer>(15, Units.MINUTE, Integer.valueOf(60));
    private static final SelectableTimeInterval<Integer> MIN_20 = new SelectableTimeInterval<Integer>(20, Units.MINUTE, Integer.valueOf(80));
    private static final SelectableTimeInterval<Integer> MIN_30 = new SelectableTimeInterval<Integer>(30, Units.MINUTE, Integer.valueOf(120));

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_MINUTE)
    private SelectableTimeInterval<Integer> getRawValue()
    {
        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Masking with 0xfc drops the two low mode bits, and the shift brings the interval into
        // the range 0 to 63. For example, 0x78 decodes to 30.
        temp = temp & 0xfc;
        temp = temp >> 2;

        SelectableTimeInterval<Integer> value = null;

        // Only the eleven listed minute counts map to an interval. Any other decoded number, 0
        // included, throws ParameterUnknownValueException carrying that number.
        switch (temp)
        {
            case 1:
                value = MIN_01;
                break;
            case 2:
                value = MIN_02;
                break;
            case 3:
                value = MIN_03;
                break;
            case 4:
                value = MIN_04;
                break;
            case 5:
                value = MIN_05;
                break;
            case 6:
                value = MIN_06;
                break;
            case 10:
                value = MIN_10;
                break;
            case 12:
                value = MIN_12;
                break;
            case 15:
                value = MIN_15;
                break;
            case 20:
                value = MIN_20;
                break;
            case 30:
                value = MIN_30;
                break;

            default:
                throw new ParameterUnknownValueException(new Object[] { temp });
        }

        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_MINUTE)
    private void setRawValue(SelectableTimeInterval<Integer> value)
    {
        // The interval's byte value becomes the whole one-byte mode register; it is not merged
        // with the bits already there.
        ramData.setEEH1MODE(new HexString(new int[] { value.getByteValue().intValue() }));
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_MINUTE)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue)
    {
        // The list is cleared first so repeated calls do not pile up duplicate choices. It is then
        // refilled in ascending order.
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

        // Low two bits of zero mean the byte is in minute mode. Otherwise the parameter is shown
        // inactive with no selection, so getRawValue is never reached with another mode's layout.
        if ((ramData.getEEH1MODE().getTypeC(false).intValue() & 0x03) == 0)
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
