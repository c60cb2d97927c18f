/*
 * Reads and writes a day-of-month number, 0 to 31, kept in bits 3 to 7 of EEH2MODE. The low three
 * bits mark month-day mode. setRawValue sets them to 001, and getValue checks for that pattern
 * before it shows the value.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextHistoryLog2ModeMonthDay {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_MONTH_DAY)
    private Long getRawValue() {
        // Bits 3 to 7 hold the day; for example 0x29 masked to 0x28 and shifted by 3 gives 5.
        long temp = ramData.getEEH2MODE().getTypeC(false).intValue();
        temp &= 0xf8;
        temp >>= 3;
        return temp;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_MONTH_DAY)
    private void setRawValue(final Long value) {
        // Five bits can hold only 0 to 31, so anything outside that range is refused before the
        // register is touched.
        if ((value.intValue() < 0) || (value.intValue() > 31)) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        int temp = value.intValue();
        temp <<= 3;
        // Shifting by 3 and adding 1 sets the mode bits to 001; day 5 becomes 40 + 1 = 41 = 0x29.
        temp += 0x01;
        // The register is replaced with the hex text of the combined byte, so any other bits from
        // the old value are dropped.
        ramData.setEEH2MODE(new HexString(Integer.toHexString(temp)));
    }

    /**
     * 
     * @param value
     * @return requested value
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_MONTH_DAY)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // Only the low three bits are compared, so the day field does not affect whether the cell
        // is active.
        final int temp = ramData.getEEH2MODE().getTypeC(false).intValue() & 0x07;
        if (temp == 1) {
            // activate cell
            value.setActive(true);
            value.setValue(getRawValue());
        }
        else {
            // deactivate cell
            value.setActive(false);
        }

        return value;
    }

}
