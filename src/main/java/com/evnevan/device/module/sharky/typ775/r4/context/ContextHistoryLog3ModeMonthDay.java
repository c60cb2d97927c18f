/*
 * Exposes the day of month stored for history log 3 while the shared EEH3MODE byte is in month
 * mode, where the low three bits are 001 and the upper five bits hold the day. getValue reports
 * the day only in that mode and otherwise leaves the parameter inactive. setRawValue encodes a day
 * from 0 to 31 together with the month-mode bits and writes the whole byte.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog3ModeMonthDay {
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_MODE_MONTH_DAY)
    private Long getRawValue() {
        int temp = this.ramData.getEEH3MODE().getTypeC(false).intValue();
        // the five upper bits hold the day of month
        temp = (temp & 248) >> 3;
        // Five bits always give 0 to 31, so the read result needs no range check.
        return (long)temp;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_3_MODE_MONTH_DAY)
    private void setRawValue(Long value) {
        if (value.intValue() >= 0 && value.intValue() <= 31) {
            int temp = value.intValue();
            // Shifting left by three and adding 1 keeps the low bits at 001, so the mode context
            // still reads MONTH; for example, day 15 gives 121, which is passed as the hex text
            // "79".
            temp = (temp << 3) + 1;
            this.ramData.setEEH3MODE(new HexString(Integer.toHexString(temp)));
        } else {
            // Days outside 0 to 31 do not fit in five bits, so they are rejected before anything
            // is written.
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_3_MODE_MONTH_DAY)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
        // The parameter is set active first and switched off again when the low three bits are not
        // 001, so getRawValue is called only in month mode.
        value.setActive(true);
        if ((this.ramData.getEEH3MODE().getTypeC(false).intValue() & 7) == 1) {
            value.setValue(this.getRawValue());
        } else {
            value.setActive(false);
        }

        return value;
    }
}
