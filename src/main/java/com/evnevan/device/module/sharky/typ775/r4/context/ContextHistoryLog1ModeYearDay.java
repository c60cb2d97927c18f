/*
 * Reads and writes the day-of-year date for history log 1, which sits in one of two date registers
 * chosen by the EEH1MODE byte. The getter and the setter use the same rule: ST1DATEN when the byte
 * is exactly 0xbf, ST2DATEN otherwise. getValue reports the date only when every bit of 0xbf is
 * set in the mode byte.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog1ModeYearDay
{
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_YEAR_DAY)
    private DatePoint getRawValue()
    {
        DatePoint value;

        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();

        // Only the exact byte 0xbf selects ST1DATEN. A byte of 0xff, which getValue also accepts,
        // reads ST2DATEN.
        if (temp == 0xbf)
        {
            value = ramData.getST1DATEN().getTypeG(false);
        }
        else
        {
            value = ramData.getST2DATEN().getTypeG(false);
        }

        // Year fix
        if (value.getYear() < 2000)
        {
            // Years below 2000 are moved forward by exactly 100; a year of 2000 or later is kept
            // as it is.
            value.setYear(value.getYear() + 100);
        }

        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_YEAR_DAY)
    private void setRawValue(DatePoint value)
    {
        // The date is encoded as type G into a fresh two-byte buffer and then stored in the
        // selected register.
        HexString tempValue = new HexString(new byte[2]);
        tempValue.setTypeG(value, false);

        int temp = ramData.getEEH1MODE().getTypeC(false).intValue();

        if (temp == 0xbf)
        {
            ramData.setST1DATEN(tempValue);
        }
        else
        {
            ramData.setST2DATEN(tempValue);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_YEAR_DAY)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
    {
        parameterValue.setActive(true);

        // Masking with 0xbf accepts both 0xbf and 0xff. Any byte missing one of those bits leaves
        // the parameter inactive.
        if ((ramData.getEEH1MODE().getTypeC(false).intValue() & 0xbf) == 0xbf)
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
