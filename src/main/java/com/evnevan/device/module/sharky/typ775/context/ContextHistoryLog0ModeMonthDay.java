/*
 * Maps history log 0's day-of-month setting to and from the mode byte EEH0MODE, where bits 3 to 7
 * hold the day and low bits equal to 1 mark this mode. The parameter getter checks that marker
 * before reading, and the setter rewrites the whole byte, which also switches the device into this
 * mode.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Context implementation
 *
 */
public final class ContextHistoryLog0ModeMonthDay {

    /**
     * Device data access
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Raw getter
     */
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_MONTH_DAY)
    private Long getRawValue() {

        long temp = ramData.getEEH0MODE().getTypeC(false).longValue();
        // Masking with 0xf8 keeps bits 3 to 7, and the shift drops the three marker bits; for the
        // byte 0x79 this gives 0x78 >> 3 = 15.
        return (temp & 0xf8) >> 3;
    }

    /**
     * Raw setter
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_MONTH_DAY)
    private void setRawValue(final Long value) {
        // Five bits hold only 0 to 31, so anything outside would spill into or below the marker
        // bits.
        if (value.intValue() < 0 || value.intValue() > 31) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        int temp;
        temp = value.intValue();
        // Adding 0x1 sets the month-day marker; for example 15 becomes 0x78 + 1 = 0x79.
        temp = (temp << 3) + 0x1;

        ramData.setEEH0MODE(new HexString(Integer.toHexString(temp)));
    }

    /**
     * Parameter getter
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_MONTH_DAY)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        // Only the three low bits are compared, so bits 3 to 7 may hold any day while the mode
        // stays recognised.
        if ((ramData.getEEH0MODE().getTypeC(false).intValue() & 0x07) == 0x01) {
            value.setActive(true);
            value.setValue(getRawValue());
        } else {
            value.setActive(false);
        }

        return value;
    }
}
