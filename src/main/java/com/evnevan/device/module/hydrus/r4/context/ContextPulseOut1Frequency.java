/*
 * Computes a read-only frequency text for pulse output 1 from the RAM variables PULS1DEF, PUWERT,
 * PULSTMIN and PUDAUER. getValue shows the parameter only when bit 0x10 of METERTYPE is set, which
 * is the same placement mask the mode and pulse-width contexts use for pulse output 1, and
 * otherwise marks it inactive without computing a value.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextPulseOut1Frequency {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.PULSEOUT_1_FREQUENCY)
    private String getRawValue() {
        String value;
        final int mode = this.ramData.getPULS1DEF().getTypeC(false).intValue();
        final int wert = this.ramData.getPUWERT().getTypeC(false).intValue();
        final int temp = this.ramData.getPULSTMIN().getTypeC(false).intValue();
        // PULS1DEF values below 3 give the fixed text "4", without using PUWERT or PULSTMIN.
        if (mode < 3) {
            value = "4";
        } else {
            if (wert <= 50000) {
                // Integer division truncates: a PULSTMIN of 64 gives "128", and one of 100 gives
                // "81"; a PULSTMIN of 0 throws ArithmeticException.
                value = String.valueOf(8192 / temp);
            } else {
                // Above 50000 the divisor also includes PUDAUER, e.g. PUDAUER 32 plus PULSTMIN 32
                // gives 8192 / 64 = "128", so a change to the pulse width through
                // ContextPulseOut1PulseWidth changes this result.
                value = String.valueOf(8192 / (this.ramData.getPUDAUER().getTypeC(false).intValue() + temp));
            }
        }
        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_FREQUENCY)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        final int type = this.ramData.getMETERTYPE().getTypeC(false).intValue();
        // Bit 0x10 of METERTYPE is the pulse output 1 placement mask returned by the mode and
        // pulse-width contexts.
        if ((type & 0x10) > 0) {
            parameterValue.setReadOnly(true);
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);
            parameterValue.setValue(getRawValue());
        } else {
            // Only the active flag is changed here; the read-only, mandatory, valid and value
            // fields are left as the caller passed them.
            parameterValue.setActive(false);
        }
        return parameterValue;
    }
}
