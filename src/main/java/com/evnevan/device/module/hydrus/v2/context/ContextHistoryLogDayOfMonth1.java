/*
 * Exposes a day-of-month choice of 15 or 31 for the first history log by reading and writing the
 * log 0 interval code in RAM. Codes 2 and 3 stand for 15 and 31. The parameter is active only for
 * those codes, and setRawValue writes a two-byte HexString with a zero first byte followed by the
 * code.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;

public final class ContextHistoryLogDayOfMonth1 {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG__DAY_OF_MONTH_1)
    public ISingleSelectionParameterValue<Long> getValue(ISingleSelectionParameterValue<Long> value) {
        // For any other code, only the active flag changes, and earlier possible values and
        // selection are left as they are.
        int intervalId = ramData.getVirtualLog0Interval().getTypeC(false).intValue();
        if ((intervalId == 2) || (intervalId == 3)) {
            value.setActive(true);
            value.getPossibleValues().clear();
            value.getPossibleValues().add(15L);
            value.getPossibleValues().add(31L);
            value.setSelection(getRawValue());
        } else {
            value.setActive(false);
        }
        return value;
    }

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG__DAY_OF_MONTH_1)
    public Long getRawValue() {
        // Long.MIN_VALUE is returned for any code other than 2 or 3, for example a weekday code of
        // 5.
        long retVal = Long.MIN_VALUE;
        int intervalId = ramData.getVirtualLog0Interval().getTypeC(false).intValue();
        if (intervalId == 2) {
            retVal = 15;
        } else if (intervalId == 3) {
            retVal = 31;
        }
        return retVal;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG__DAY_OF_MONTH_1)
    public void setRawValue(Long value) {
        int setValue;
        // The Long is unboxed for these comparisons, so null throws NullPointerException. Any
        // other number, such as 20, throws ParameterUnknownValueException.
        if (value == 15) {
            setValue = 2;
        } else if (value == 31) {
            setValue = 3;
        } else {
            throw new ParameterUnknownValueException(value);
        }
        // This replaces the whole interval value. Setting 31 stores {0x00, 3} and overrides a
        // weekday interval set earlier.
        ramData.setVirtualLog0Interval(new HexString(new int[]{0x00, setValue}));
    }
}
