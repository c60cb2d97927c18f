/*
 * Maps the weekday setting of history log 1 to and from the EEH1MODE byte. In this mode the byte
 * holds a weekday index in bits 5 to 7 and the value 5 in its low four bits. getValue offers every
 * EnumWeekDay constant and selects the decoded day only when the low nibble is 5. setRawValue
 * writes one fixed byte per weekday, replacing the whole mode byte.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;

public final class ContextHistoryLog1ModeWeekDay
{
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_WEEK_DAY)
    private EnumWeekDay getRawValue()
    {
        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // Bits 5 to 7 give an index from 0 to 7, counting from Monday as 0. For example, 0x65
        // yields 3, which is Thursday.
        temp = temp & 0xe0;
        temp = temp >> 5;

        EnumWeekDay value = null;

        // Index 7 has no weekday, so it throws ParameterUnknownValueException carrying the index.
        switch (temp)
        {
            case 0:
                value = EnumWeekDay.MONDAY;
                break;
            case 1:
                value = EnumWeekDay.TUESDAY;
                break;
            case 2:
                value = EnumWeekDay.WEDNESDAY;
                break;
            case 3:
                value = EnumWeekDay.THURSDAY;
                break;
            case 4:
                value = EnumWeekDay.FRIDAY;
                break;
            case 5:
                value = EnumWeekDay.SATURDAY;
                break;
            case 6:
                value = EnumWeekDay.SUNDAY;
                break;

            default:
                throw new ParameterUnknownValueException(new Object[] { temp });
        }

        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_WEEK_DAY)
    private void setRawValue(EnumWeekDay value)
    {
        // Each constant is the weekday index shifted left by five plus the marker 5. Thursday is
        // (3 << 5) + 5 = 0x65 and Sunday is (6 << 5) + 5 = 0xc5; getRawValue decodes both back to
        // the same day.
        if (value == EnumWeekDay.MONDAY)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0x05 }));
        }
        else if (value == EnumWeekDay.TUESDAY)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0x25 }));
        }
        else if (value == EnumWeekDay.WEDNESDAY)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0x45 }));
        }
        else if (value == EnumWeekDay.THURSDAY)
        {
            ramData.setEEH1MODE(new HexString(new int[] { 0x65 }));
        }
        else if (value == EnumWeekDay.FRIDAY)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0x85 }));
        }
        else if (value == EnumWeekDay.SATURDAY)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0xa5 }));
        }
        else if (value == EnumWeekDay.SUNDAY)
        {
            ramData.setEEH1MODE(new HexString(new byte[] { (byte) 0xc5 }));
        }
        else
        {
            // Reached for null and for any constant not matched above.
            throw new ParameterUnknownValueException(new Object[] { value });
        }
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_WEEK_DAY)
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(ISingleSelectionParameterValue<EnumWeekDay> parameterValue)
    {
        parameterValue.getPossibleValues().clear();
        // The list is cleared first so repeated calls do not duplicate entries. The choices then
        // follow the enum's declaration order.
        parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

        // A low nibble of 5 marks weekday mode; any other value leaves the parameter inactive with
        // no selection.
        if ((ramData.getEEH1MODE().getTypeC(false).intValue() & 0x0f) == 5)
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
