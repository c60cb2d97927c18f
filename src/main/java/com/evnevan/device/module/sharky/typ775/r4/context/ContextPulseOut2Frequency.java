/*
 * Reports the second pulse output's frequency as 32768 divided by twice the PULSTMIN value,
 * truncated to an int; for example 16 gives 1024.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextPulseOut2Frequency {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
    private String getRawValue() {

        int temp = ramData.getPULSTMIN().getTypeC(false).intValue();

        // A PULSTMIN of 0 divides by 0.0, which gives infinity, and the int cast turns that into
        // Integer.MAX_VALUE.
        temp = (int) (32768.0 / (2.0 * temp));
        final String value = String.valueOf(temp);

        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        value.setValue(getRawValue());

        return value;
    }

}
