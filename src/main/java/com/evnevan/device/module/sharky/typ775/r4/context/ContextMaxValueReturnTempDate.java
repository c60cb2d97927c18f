/*
 * Supplies the date part of the DTFTRMAX record as the MAXVALUE_RETURN_TEMP_DATE parameter,
 * shifting years before 2000 forward by a century. getValue marks the caller's value active and
 * writes the date only when TMVOLUME reads zero and DTFTRMAX's type-C reading is non-zero;
 * otherwise it marks the value inactive.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextMaxValueReturnTempDate {

    @Annotations.DeviceInject
    private IRamData ramData;

    @SuppressWarnings("unused")
    @Annotations.RawGetter(EnumParameters.MAXVALUE_RETURN_TEMP_DATE)
    private DatePoint getRawValue() {
        // The year adjustment below changes this DatePoint object, which is then returned as is.
        final DatePoint value = this.ramData.getDTFTRMAX().getTypeF(false).getDate();

        // A decoded year of 1987 becomes 2087; a year of exactly 2000 or later is left alone.
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }
        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_RETURN_TEMP_DATE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // The argument is modified in place and returned, not copied.
        IPrimitiveParameterValue newValue = value;

        newValue.setActive(true);

        // A zero DTFTRMAX reading fails this check, so the parameter is left inactive with no date
        // set.
        if ((this.ramData.getTMVOLUME().getTypeC(false).intValue() == 0)
                && (this.ramData.getDTFTRMAX().getTypeC(false).intValue() != 0)) {
            newValue.setValue(getRawValue());
        } else {
            newValue.setActive(false);
        }

        return newValue;
    }

}
