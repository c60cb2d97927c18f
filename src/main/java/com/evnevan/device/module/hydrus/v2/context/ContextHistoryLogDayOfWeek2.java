/*
 * Second-log counterpart of ContextHistoryLogDayOfWeek1. It reads and writes the log 1 interval
 * code, and it reuses that class's list of possible weekdays and its code mappings.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;

public final class ContextHistoryLogDayOfWeek2 {

    @Annotations.DeviceInject
    private IRamData ramData;


    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG__DAY_OF_WEEK_2)
    public ISingleSelectionParameterValue<EnumWeekDay> getValue(ISingleSelectionParameterValue<EnumWeekDay> value) {
        int intervalId = ramData.getVirtualLog1Interval().getTypeC(false).intValue();
        // This is the same weekday range as the first log; for example, code 10 selects SATURDAY,
        // while codes 2 and 3 deactivate the parameter.
        if ((intervalId >= 4) && (intervalId <= 10)) {
            value.setActive(true);
            value.getPossibleValues().clear();
            value.getPossibleValues().addAll(ContextHistoryLogDayOfWeek1.POSSIBLE_VALUES);
            value.setSelection(ContextHistoryLogDayOfWeek1.parseIntervalToWeekDay(intervalId));
        } else {
            value.setActive(false);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG__DAY_OF_WEEK_2)
    public void setRawValue(EnumWeekDay value) {
        // This writes {0x00, code} over the whole log 1 interval, so choosing a weekday replaces a
        // monthly code.
        ramData.setVirtualLog1Interval(new HexString(new int[]{0x00, ContextHistoryLogDayOfWeek1.parseWeekDayToInterval(value)}));
    }
}
