package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Supplies the time-of-day part of the DTFTRMAX record as the MAXVALUE_RETURN_TEMP_TIME parameter.
 * getValue marks the caller's value active and writes the time only when TMVOLUME reads zero and
 * DTFTRMAX's type-C reading is non-zero; otherwise it marks the value inactive.
 */
public final class ContextMaxValueReturnTempTime {

    /**
     * Injected through DeviceInject; both getters read through it.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @SuppressWarnings("unused")
    @Annotations.RawGetter(EnumParameters.MAXVALUE_RETURN_TEMP_TIME)
    private TimePoint getRawValue() {
        return this.ramData.getDTFTRMAX().getTypeF(false).getTime();
    }

    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_RETURN_TEMP_TIME)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // The caller's object is the one updated and returned.
        IPrimitiveParameterValue newValue = value;

        newValue.setActive(true);

        // This is the same check used by the return date and return value parameters, so the three
        // agree on whether they are active.
        if ((this.ramData.getTMVOLUME().getTypeC(false).intValue() == 0)
                && (this.ramData.getDTFTRMAX().getTypeC(false).intValue() != 0)) {
            newValue.setValue(getRawValue());
        } else {
            newValue.setActive(false);
        }

        return newValue;
    }

}
