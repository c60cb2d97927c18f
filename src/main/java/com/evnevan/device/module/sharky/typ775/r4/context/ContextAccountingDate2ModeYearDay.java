/*
 * Reads and writes the accounting-date-2 day-of-year date held in ST2DATEN. It exposes the date as
 * a primitive parameter only when the ST2MODE byte has every bit of mask 0xBF set.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextAccountingDate2ModeYearDay {
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_YEAR_DAY)
    private DatePoint getRawValue() {
        DatePoint temp = this.ramData.getST2DATEN().getTypeG(false);
        // A decoded year below 2000 is moved forward one century, e.g. 1999 becomes 2099.
        if (temp.getYear() < 2000) {
            temp.setYear(temp.getYear() + 100);
        }
        return temp;
    }

    @Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_2_MODE_YEAR_DAY)
    private void setRawValue(DatePoint value) {
        // A fresh two-byte buffer is filled by setTypeG and written to ST2DATEN as a whole.
        HexString tempValue = new HexString(new byte[] {0, 0});
        tempValue.setTypeG(value, false);
        this.ramData.setST2DATEN(tempValue);
    }

    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_YEAR_DAY)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue returnValue) {
        returnValue.setActive(true);
        int tempType = this.ramData.getST2MODE().getTypeC(false).intValue();

        // Only bit 6 is ignored, so 0xBF and 0xFF both select year-day mode, while the
        // weekday-mode value 0x05 does not.
        if ((tempType & 0b1011_1111) == 0b1011_1111) {
            returnValue.setValue(this.getRawValue());
        } else {
            returnValue.setActive(false);
        }

        return returnValue;
    }
}
