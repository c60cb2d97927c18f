/*
 * Exposes the date part of the type F timestamp in DTFTDMAX. The cell is shown only when TMVOLUME
 * reads zero and DTFTDMAX is not zero. Years decoded below 2000 are moved forward by 100.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextMaxValueDifferenceTempDate {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */
    @Annotations.RawGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_DATE)
    private DatePoint getRawValue() {
        // The timestamp is decoded as type F and only its date half is kept; the time half is
        // handled by the matching time context.
        DatePoint value = ramData.getDTFTDMAX().getTypeF(false).getDate();
        if (value.getYear() < 2000) {
            value.setYear(value.getYear() + 100);
        }
        return value;
    }

    /**
     * 
     * @param value
     * @return requested value
     */

    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_DATE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        // Both conditions must hold; a zero DTFTDMAX register leaves the cell inactive, so no date
        // is decoded from it.
        if ((ramData.getTMVOLUME().getTypeC(false).intValue() == 0)
                && (ramData.getDTFTDMAX().getTypeC(false).intValue() != 0)) {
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
