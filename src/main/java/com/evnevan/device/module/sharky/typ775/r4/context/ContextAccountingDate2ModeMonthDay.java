/*
 * Reads and writes the day of the month held in the top five bits of the ST2MODE byte for
 * accounting date 2. The raw getter shifts those bits down. The raw setter checks the range and
 * rebuilds the whole byte with 001 in the low three bits, which the mode context reads as MONTH.
 * The parameter getter fills in the value only while that 001 marker is present.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Context class for the month day of the accounting date 2.
 * 
 */
public final class ContextAccountingDate2ModeMonthDay {

    /**
     * @see IRamData
     */

    @Annotations.DeviceInject
    private IRamData ramData;

    // --- Getter ---

    /**
     * Returns the number of days. Values are between 0 and 31.
     * 
     * @return the number of day.
     */
    @Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_MONTH_DAY)
    private Long getRawValue() {
        final int temp = this.ramData.getST2MODE().getTypeC(false).intValue();
        // The mask 0xF8 keeps bits 3 to 7. For example, 0xC1 becomes 0xC0, and shifting right by
        // three gives 24.
        int value = (temp & 0xF8);
        value = value >> 3;
        return Long.valueOf(value);
    }

    @Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_2_MODE_MONTH_DAY)
    private void setRawValue(final Long rawValue) throws ParameterValidationException {

        final Long value = rawValue;

        // 0 to 31 is accepted here, so only negatives and values above 31 are rejected. A null
        // argument fails on unboxing.
        if ((value.intValue() < 0) || (value.intValue() > 31)) {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE,
                rawValue);
        }
        int temp = value.intValue();
        // Day 24 gives (24 << 3) + 1 = 193, which is 0xC1. Day 0 gives just 0x01, which still
        // reads as MONTH.
        temp = (temp << 3) + 1;
        // The byte is passed as hex text, so 193 becomes "c1".
        this.ramData.setST2MODE(new HexString(Integer.toHexString(temp)));

    }

    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_MONTH_DAY)
    public final IPrimitiveParameterValue getValue(
        final IPrimitiveParameterValue value) {

        final IPrimitiveParameterValue parameterValue = value;

        parameterValue.setActive(true);
        final int temp = this.ramData.getST2MODE().getTypeC(false).intValue();
        // The low three bits must be 001. Otherwise, for example 0x03 (day) or 0xBF (year), the
        // field is switched back to inactive and no value is set.
        if ((temp & 0x07) == 0x01) {
            parameterValue.setValue(this.getRawValue());
        } else {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }
}
