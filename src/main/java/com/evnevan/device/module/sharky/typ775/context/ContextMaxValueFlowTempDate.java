/*
 * Exposes the date part of the type F timestamp in DTFTVMAX. The cell is active only when TMVOLUME
 * is zero and DTFTVMAX is nonzero. Years decoded below 2000 are moved forward by a century.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextMaxValueFlowTempDate {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */
    @Annotations.RawGetter(EnumParameters.MAXVALUE_FLOW_TEMP_DATE)
    private DatePoint getRawValue() {
        // Only the date half of the type F value is used; for example, a decoded year of 1999 is
        // returned as 2099.
        DatePoint value = ramData.getDTFTVMAX().getTypeF(false).getDate();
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
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_FLOW_TEMP_DATE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // The same rule as the difference-temperature contexts applies, but it is checked against
        // DTFTVMAX, the register this class reads.
        if ((ramData.getTMVOLUME().getTypeC(false).intValue() == 0)
                && (ramData.getDTFTVMAX().getTypeC(false).intValue() != 0)) {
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
