/*
 * Maps TARIFF_2_GATETIMEON_MOFR, a time of day, to the RAM bytes T2GM6ON0 to T2GM6ON4. Each byte
 * holds the count of 15-minute steps since midnight. The setter writes the same count to all five
 * bytes, while the getter reads back only T2GM6ON0. getValue exposes the time only when TAGM2 or
 * TAGM4 is in mode 6.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Context for TARIFF_2_GATETIMEON_MOFR
 * 
 */
public final class ContextTariff2GateTimeOnMoFr {

    @Annotations.DeviceInject
    private IRamData ramData;

    private IRamData retrieveRamData() {
        return ramData;
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_2_GATETIMEON_MOFR)
    private TimePoint getRawValue() {
        TimePoint value = new TimePoint(0, 0, 0);
        int temp = this.retrieveRamData().getT2GM6ON0().getTypeC(false).intValue();
        // A stored 24 gives 24 * 15 = 360 minutes, which is 06:00.
        value.addMinutes(temp * 15);
        return value;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_GATETIMEON_MOFR)
    private void setRawValue(final TimePoint value) {

        // Truncates to the quarter hour, so 06:20 gives 6 * 4 + 20 / 15 = 25 and reads back as
        // 06:15, not 06:20.
        int valueTemp = value.getHour() * 4 + value.getMinute() / 15;
        this.retrieveRamData().setT2GM6ON0(new HexString(Integer.toHexString(valueTemp)));
        this.retrieveRamData().setT2GM6ON1(new HexString(Integer.toHexString(valueTemp)));
        this.retrieveRamData().setT2GM6ON2(new HexString(Integer.toHexString(valueTemp)));
        this.retrieveRamData().setT2GM6ON3(new HexString(Integer.toHexString(valueTemp)));
        this.retrieveRamData().setT2GM6ON4(new HexString(Integer.toHexString(valueTemp)));
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATETIMEON_MOFR)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        final IPrimitiveParameterValue parameterValue = value;

        int tariff2GateMode = this.retrieveRamData().getTAGM2().getTypeC(false).intValue();
        int tariff4GateMode = this.retrieveRamData().getTAGM4().getTypeC(false).intValue();

        // When neither gate mode is 6, the parameter is inactive and its value is left unset.
        if ((tariff2GateMode != 6) && (tariff4GateMode != 6)) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(this.getRawValue());
        }
        return parameterValue;
    }

}
