package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * @brief Mapper for History Log 2 Mode Month day.
 *
 * This parameter is only active if the lower three bits of the history log 2 mode are *001* (month).
 * Otherwise this parameter is inactive.
 */
public final class ContextHistoryLog2ModeMonthDay {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * @brief RawValue Getter of History Log 2 Mode Month Day
     *
     * @return day of month
     *
     * @brief Mappings:
     * dddddxxx -> ddddd (0...31)
     */

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_MONTH_DAY)
    private Long getRawValue() {
        Long rawValue;

        int temp = this.ramData.getEEH2MODE().getTypeC(false).intValue();
        // Only the upper five bits are read, so the result is always 0..31 with no mode check;
        // 0xF9 gives 31.
        temp = (temp & 0b11111000) >> 3;

        rawValue = (long) temp;

        return rawValue;
    }

    /**
     * @brief Get the dec value from client (raw value) and writes the equivalent hex value
     * @param value user input value
     *
     * @brief Mappings:
     * ddddd (0...31) -> ddddd001
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_MONTH_DAY)
    private void setRawValue(Long value) {

        if (value.intValue() < 0 || value.intValue() > 31) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        // ddddd001: day in the upper five bits, month mode in the lower three
        int temp = value.intValue();
        // For example, day 15: 15 << 3 = 120, plus 1 = 121 = 0x79.
        temp = (temp << 3) + 1;

        // Integer.toHexString adds no leading zero, so days 0 and 1 give the one-digit strings "1"
        // and "9".
        this.ramData.setEEH2MODE(new HexString(Integer.toHexString(temp)));
    }

    /**
     * @brief Parameter Getter of History Log 2 Mode Month Day
     *
     * @param parameterValue parameter value to fill
     *
     *  Sets the value only in month mode, otherwise marks the parameter inactive.
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_MONTH_DAY)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {

        // Active is set first so it ends true in month mode. Other modes reset it to false and
        // leave the value untouched.
        parameterValue.setActive(true);

        // Set active state.
        if ((this.ramData.getEEH2MODE().getTypeC(false).intValue() & 7) == 1) {
            parameterValue.setValue(getRawValue());
        } else {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }
}
