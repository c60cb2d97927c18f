/*
 * Presents the pulse out 2 frequency as a read-only value fixed at 4 hertz and writes nothing to
 * the device. getValue shows the value only when the METERTYPE 0x20 bit is set and PULS2DEF is 0
 * or 1; otherwise it marks the parameter inactive.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import tec.uom.se.unit.Units;

/**
 * Dummy parameter context for the pulseout 2 frequency, returning a fixed value <br>
 */
public final class ContextPulseOut2Frequency {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Private but annotated as the raw getter; the string "4" is the only value this parameter
     * ever shows.
     */
    @Annotations.RawGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
    private String getRawValue() {
        return "4";
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

        final int metertypeVal = ramData.getMETERTYPE().getTypeC(false).intValue();
        // Without the 0x20 bit only the active flag is cleared, so the read-only and other flags
        // keep whatever the caller passed in.
        if ((metertypeVal & 0x20) > 0) {

            parameterValue.setReadOnly(true);
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);

            final int puls2Def = ramData.getPULS2DEF().getTypeC(false).intValue();
            // Definitions other than 0 and 1 blank the value and deactivate the parameter, but the
            // hertz unit is still set after the switch.
            switch (puls2Def) {
            case 0:
            case 1:
                parameterValue.setValue(getRawValue());
                break;
            default:
                parameterValue.setValue("");
                parameterValue.setActive(false);
            }
            parameterValue.setUnit(Units.HERTZ);
        } else {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }

}
