/*
 * Reads and writes a date kept in one of two date registers, ST1DATEN or ST2DATEN. The whole
 * EEH2MODE byte decides which one: exactly 0xBF selects ST1DATEN, and any other value selects
 * ST2DATEN. Reader and writer use the same test, so a stored date reads back from the same
 * register. getValue shows the date only when the masked mode equals 0xBF.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextHistoryLog2ModeYearDay {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_YEAR_DAY)
    private DatePoint getRawValue() {
        // The unmasked mode byte is compared here, unlike getValue, which masks with 0xBF first.
        final int mode = ramData.getEEH2MODE().getTypeC(false).intValue();
        DatePoint value;
        if (mode == 0xBF) {
            value = ramData.getST1DATEN().getTypeG(false);
        }
        else {
            value = ramData.getST2DATEN().getTypeG(false);
        }
        // Stored years below 2000 are moved forward by a century; for example, a year decoded as
        // 1998 is returned as 2098.
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_YEAR_DAY)
    private void setRawValue(final DatePoint value) {

        // A two-byte buffer receives the type G encoding of the date before it is written to the
        // chosen register.
        final HexString tempValue = new HexString(new byte[2]);
        tempValue.setTypeG(value, false);
        final int mode = ramData.getEEH2MODE().getTypeC(false).intValue();
        if (mode == 0xBF) {
            ramData.setST1DATEN(tempValue);
        }
        else {
            ramData.setST2DATEN(tempValue);
        }

    }

    /**
     * 
     * @param value
     * @return requested value
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_YEAR_DAY)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // Masking with 0xBF ignores bit 6, so mode bytes 0xBF and 0xFF both make the cell active.
        final int mode = ramData.getEEH2MODE().getTypeC(false).intValue() & 0xBF;

        if (mode == 0xBF) {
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
