/*
 * Reads and writes the yearly accounting date for accounting date 1. The date is stored in two
 * bytes in ST1DATEN, apart from the ST1MODE byte. The raw getter decodes the date and moves years
 * below 2000 forward by a century. The parameter getter fills in the date only while ST1MODE
 * matches the YEAR pattern. The setter writes only ST1DATEN, so the date shows up only once the
 * mode context has written YEAR.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Context class for the yearly date of the accounting date 1.
 * 
 */
public final class ContextAccountingDate1ModeYearDay {

    /**
     * @see {@link IRamData}
     */

    @Annotations.DeviceInject
    private IRamData ramData;

    // --- Getter ---

    /**
     * Returns the yearly accounting date.
     * 
     * @return the accounting date.
     */
    @Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_YEAR_DAY)
    private DatePoint getRawValue() {
        // The same false flag is used for this read as for the write in setRawValue.
        final DatePoint value =
            this.ramData.getST1DATEN().getTypeG(false);
        // years before 2000 are moved by one century
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }
        return value;
    }

    // --- Setter ---
    @Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_1_MODE_YEAR_DAY)
    private void setRawValue(final DatePoint value) {
        // A two-byte zero buffer is filled by setTypeG with the encoded date before it replaces
        // ST1DATEN.
        HexString tempValue = new HexString(new byte[(2)]);
        tempValue.setTypeG(value, false);
        this.ramData.setST1DATEN(tempValue);
    }

    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_YEAR_DAY)
    public final IPrimitiveParameterValue getValue(
        final IPrimitiveParameterValue value) {

        final IPrimitiveParameterValue parameterValue = value;

        parameterValue.setActive(true);
        final int temp = this.ramData.getST1MODE().getTypeC(false).intValue();
        // The test passes when all bits of 0xBF are set, so 0xBF and 0xFF pass. 0xF9 (month, day
        // 31) fails because masking gives 0xB9.
        if ((temp & 0xBF) == 0xBF) {
            parameterValue.setValue(this.getRawValue());
        } else {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }
}
