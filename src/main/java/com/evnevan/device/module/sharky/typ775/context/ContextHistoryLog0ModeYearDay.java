/*
 * Reads and writes history log 0's yearly date through one of two date registers, picked by the
 * mode byte EEH0MODE. A mode of exactly 0xbf uses ST1DATEN; any other mode uses ST2DATEN. The
 * parameter getter treats the setting as active when all bits of 0xbf are set, and the setter
 * never changes the mode byte.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Context implementation
 *
 */
public final class ContextHistoryLog0ModeYearDay {

    /**
     * Device data access
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Raw getter
     */
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_YEAR_DAY)
    private DatePoint getRawValue() {

        final DatePoint value;
        int mode = ramData.getEEH0MODE().getTypeC(false).intValue();
        // An exact match picks the first register, so a mode of 0xff passes the active check in
        // getValue but reads ST2DATEN.
        if (mode == 0xbf) {
            value = ramData.getST1DATEN().getTypeG(false);
        } else {
            value = ramData.getST2DATEN().getTypeG(false);
        }

        // Two-digit years decode below 2000 and are moved a century forward; for example 1995
        // becomes 2095.
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }

        return value;
    }

    /**
     * Raw setter
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_YEAR_DAY)
    private void setRawValue(final DatePoint value) {

        // The date is encoded into a two-byte buffer with the type G layout, the same layout the
        // getter decodes.
        final HexString tempValue = new HexString(new byte[2]);
        tempValue.setTypeG(value, false);

        int mode = ramData.getEEH0MODE().getTypeC(false).intValue();
        if (mode == 0xbf) {
            ramData.setST1DATEN(tempValue);
        } else {
            ramData.setST2DATEN(tempValue);
        }

    }

    /**
     * Parameter getter
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_YEAR_DAY)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        // The mask ignores bit 6, so both 0xbf and 0xff count as active.
        if ((ramData.getEEH0MODE().getTypeC(false).intValue() & 0xbf) == 0xbf) {
            value.setActive(true);
            value.setValue(getRawValue());
        } else {
            value.setActive(false);
        }

        return value;
    }
}
