/*
 * Exposes the two-byte ST2DATEN value as a date for the second accounting mode. Reading decodes it
 * as type G and lifts years below 2000 by a century, and writing encodes a date back into two
 * bytes. getValue marks the parameter active, and fills in the date, only when the ST2MODE byte
 * shows the matching bit pattern.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;


public final class ContextAccountingDate2ModeYearDay {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(value = EnumParameters.ACCOUNTING_DATE_2_MODE_YEAR_DAY)
    private DatePoint getRawValue() {
        DatePoint value;

        value = ramData.getST2DATEN().getTypeG(false);
        // Years below 2000 are moved up by 100, so 1998 becomes 2098 and 2000 stays as it is.
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }
        return value;
    }

    @Annotations.RawSetter(value = EnumParameters.ACCOUNTING_DATE_2_MODE_YEAR_DAY)
    private void setRawValue(DatePoint value) {

        // Encoded as type G into a fresh two-byte buffer, which is the same format getRawValue
        // decodes.
        HexString tempValue = new HexString(new byte[2]);
        tempValue.setTypeG(value, false);
        ramData.setST2DATEN(tempValue);
    }

    @Annotations.ParameterGetter(value = EnumParameters.ACCOUNTING_DATE_2_MODE_YEAR_DAY)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue recentValue) {
        IPrimitiveParameterValue value = recentValue;

        // Active only when every bit of ST2MODE except bit 6 is set, as in 0xBF or 0xFF. A
        // week-day setting such as 0xA5 masks to 0xA5, so it stays inactive.
        if ((ramData.getST2MODE().getTypeC(false).intValue() & 0xBF) == 0xBF) {
            value.setActive(true);
            value.setValue(getRawValue());
        } else {
            value.setActive(false);
        }
        return value;
    }
}
