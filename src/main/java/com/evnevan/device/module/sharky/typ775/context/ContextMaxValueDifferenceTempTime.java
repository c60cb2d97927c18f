/*
 * Exposes the time part of the type F timestamp in DTFTDMAX, under the same activation rule as the
 * matching date context. The cell is active only when TMVOLUME is zero and DTFTDMAX is nonzero.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextMaxValueDifferenceTempTime {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */

    @Annotations.RawGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_TIME)
    private TimePoint getRawValue() {
        // Unlike the date part, the time is passed through with no adjustment.
        return ramData.getDTFTDMAX().getTypeF(false).getTime();
    }

    /**
     * 
     * @param value
     * @return requested value
     */

    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_TIME)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // Read as a plain integer, the register decides whether there is anything to show; a zero
        // value deactivates the cell.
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
