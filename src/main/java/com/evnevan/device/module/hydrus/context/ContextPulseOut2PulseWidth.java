/*
 * Presents the pulse out 2 pulse width as a read-only constant of 125 milliseconds and writes
 * nothing to the device. getValue shows the value only when the METERTYPE 0x20 bit is set and
 * PULS2DEF is 0 or 1; otherwise it marks the parameter inactive.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Dummy context implementation to receive some fixed value on the pulseout 2 pulsewidth parameter.
 */
public final class ContextPulseOut2PulseWidth {

    /**
     * This context specific variables can be used to implement the methods
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Private but annotated as the raw getter; 125 is the only width this parameter reports, and
     * getValue reads it from here.
     */
    @Annotations.RawGetter(EnumParameters.PULSEOUT_2_PULSEWIDTH)
    private Long getRawValue() {
        return 125L;
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_PULSEWIDTH)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        final int metertypeVal = ramData.getMETERTYPE().getTypeC(false).intValue();

        // The 0x20 bit matches placement mask 32 in ContextPulseOut2Mode; without it only the
        // active flag is cleared.
        if ((metertypeVal & 0x20) > 0) {
            parameterValue.setReadOnly(true);
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);

            final int puls2Def = ramData.getPULS2DEF().getTypeC(false).intValue();
            // Other definitions deactivate the parameter but leave any value already in
            // parameterValue, unlike the frequency context, which blanks it. The millisecond unit
            // is set in either case.
            switch (puls2Def) {
            case 0:
            case 1:
                parameterValue.setValue(getRawValue());
                break;
            default:
                parameterValue.setActive(false);
            }
            parameterValue.setUnit(MetricPrefix.MILLI(Units.SECOND));
        } else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

}
