/*
 * Maps the day-of-month setting of history log 1 to and from the EEH1MODE byte. In this mode the
 * byte holds the day in bits 3 to 7 and the value 1 in its low three bits. getValue reports the
 * day only when those low bits equal 1, and setRawValue always writes that marker together with
 * the day.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog1ModeMonthDay
{
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_MONTH_DAY)
    private Long getRawValue()
    {
        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();
        // For example, byte 0x79 masks to 0x78 and shifts to day 15. The result always lies in 0
        // to 31.
        temp = temp & 0xf8;
        temp = temp >> 3;

        Long value = Long.valueOf(temp);

        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_MONTH_DAY)
    private void setRawValue(Long value)
    {
        // Only 0 to 31 fit in the five bits above the marker; a larger day would spill past one
        // byte.
        if ((value.intValue() < 0) || (value.intValue() > 31))
        {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        int temp = value.intValue();
        // Day 15 becomes 15 << 3 = 120, and adding the mode marker 1 gives 121, which is written
        // as hex "79".
        temp = temp << 3;
        temp = temp + 1;

        ramData.setEEH1MODE(new HexString(Integer.toHexString(temp)));
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_MONTH_DAY)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
    {
        parameterValue.setActive(true);

        // A low three-bit value other than 1 means another mode is stored, so the parameter is
        // switched back to inactive and no value is set.
        if ((ramData.getEEH1MODE().getTypeC(false).intValue() & 0x07) == 1)
        {
            parameterValue.setValue(getRawValue());
        }
        else
        {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }
}
