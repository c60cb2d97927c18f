/*
 * Derives the share of history storage left for the fourth log, reported as a read-only
 * percentage. The first three logs' shares come from ContextHistoryLog1Border.getLogSizeRatio
 * applied to the gaps between successive end pointers, with log 1 measured from 0xB80. Log 4 gets
 * whatever remains of 100.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog4Border
{

    /** Data accessor interface */
    @Annotations.DeviceInject private IRamData ramData;

    @Annotations.DeviceInject private ISharkyVariant variant;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_BORDER)
    public Long getRawValue()
    {
        int percentageLog3;
        int percentageLog2;
        int percentageLog1;
        int percentageLog4;
        int ptrMaxLog1;
        int ptrMaxLog2;
        int ptrMaxLog3;
        ptrMaxLog1 = ramData.getEEH1PTRMAX().getTypeC(false).intValue();
        ptrMaxLog2 = ramData.getEEH2PTRMAX().getTypeC(false).intValue();
        ptrMaxLog3 = ramData.getEEH3PTRMAX().getTypeC(false).intValue();

        percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0xB80, variant);
        // Once the earlier logs already reach exactly 100 percent, later shares are set to zero
        // instead of being computed from their pointer gaps.
        percentageLog2 = percentageLog1 != 100 ? ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog2 - ptrMaxLog1, variant) : 0;
        percentageLog3 = percentageLog1 + percentageLog2 != 100 ? ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog3 - ptrMaxLog2,
                variant) : 0;
        // log 4 takes the remaining share
        percentageLog4 = 100 - percentageLog1 - percentageLog2 - percentageLog3;
        // Shares of 40, 30 and 20 leave 10. If the three shares sum past 100, the result is
        // clamped to 0 so the parameter never goes negative.
        if (percentageLog4 < 0)
        {
            percentageLog4 = 0;
        }

        return Long.valueOf(percentageLog4);
    }

    @SuppressWarnings("unused")
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_4_BORDER)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue val)
    {
        val.setValue(getRawValue());
        val.setUnit(Units.PERCENT);
        val.setReadOnly(true);
        // The value is always computed and set, but it is only visible on variants reporting
        // facelift 3 or later.
        if (variant.isFacelift3OrMore())
        {
            val.setVisible(true);
        }
	else
	{
            val.setVisible(false);
        }

        return val;
    }
}
