/*
 * Exposes bits 3 to 7 of the EEH1MODE byte as a day number from 0 to 31, active only while the low
 * three bits are 001, the pattern the mode context reads as MONTH. setRawValue rebuilds the byte
 * with 001 below the day, so setting a day also switches the mode to MONTH.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextHistoryLog1ModeMonthDay
{
    // fields

    @Annotations.DeviceInject
    private IRamData ramData;

    // final methods

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_MONTH_DAY)
    private final Long getRawValue()
    {
        long temp = ramData.getEEH1MODE().getTypeC(false).longValue();

        return Long.valueOf((temp & 0b11111000) >> 3);
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_MONTH_DAY)
    private final void setRawValue(Long value)
    {
        // Days above 31 do not fit the five bits, and negative days would spill into the mode
        // bits, so both are rejected.
        if (value.intValue() < 0 || value.intValue() > 31)
        {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        int temp = value.intValue();
        // Example: day 15 becomes 15 shifted left by 3 = 120, plus 1 = 121, written as the hex
        // text "79". Day 31 gives 249 = 0b11111001, the same byte the mode context writes for
        // MONTH.
        temp = (temp << 3) + 0b001;

        ramData.setEEH1MODE(new HexString(Integer.toHexString(temp)));
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_MONTH_DAY)
    public final IPrimitiveParameterValue getValue(
            IPrimitiveParameterValue parameterValue)
    {
        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();

        // For every other mode the day bits mean something else, so the parameter is only marked
        // inactive and no value is set.
        if ((temp & 0b111) == 0b001)
        {
            parameterValue.setActive(true);
            parameterValue.setValue(getRawValue());
        }
        else
        {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }

}
