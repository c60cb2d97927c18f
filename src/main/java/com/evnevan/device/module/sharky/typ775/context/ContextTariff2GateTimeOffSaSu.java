/*
 * Maps TARIFF_2_GATETIMEOFF_SASU, a time of day, to the RAM bytes T2GM6OFF5 and T2GM6OFF6 as a
 * count of 15-minute steps since midnight. The setter writes the same count to both bytes, and the
 * getter reads only T2GM6OFF5. getValue shows the time only when TAGM2 or TAGM4 is in mode 6.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Context for TARIFF_2_GATETIMEOFF_SASU
 * 
 */
public final class ContextTariff2GateTimeOffSaSu {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_2_GATETIMEOFF_SASU)
    private TimePoint getRawValue() {
        TimePoint value = new TimePoint(0, 0, 0);
        int temp = ramData.getT2GM6OFF5().getTypeC(false).intValue();
        // Each step is 15 minutes, so a stored 88 reads back as 22:00.
        value.addMinutes(temp * 15);
        return value;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_GATETIMEOFF_SASU)
    private void setRawValue(final TimePoint value) {

        // Seconds and any minutes past the last quarter hour are dropped. 22:10 gives 22 * 4 + 10
        // / 15 = 88, which reads back as 22:00.
        int valueTemp = value.getHour() * 4 + value.getMinute() / 15;
        ramData.setT2GM6OFF5(new HexString(Integer.toHexString(valueTemp)));
        ramData.setT2GM6OFF6(new HexString(Integer.toHexString(valueTemp)));
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATETIMEOFF_SASU)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        final IPrimitiveParameterValue parameterValue = value;

        int tariff2GateMode = ramData.getTAGM2().getTypeC(false).intValue();
        int tariff4GateMode = ramData.getTAGM4().getTypeC(false).intValue();

        // When neither gate mode is 6, the parameter is inactive and no value is set.
        if ((tariff2GateMode != 6) && (tariff4GateMode != 6)) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(this.getRawValue());
        }
        return parameterValue;
    }

}
