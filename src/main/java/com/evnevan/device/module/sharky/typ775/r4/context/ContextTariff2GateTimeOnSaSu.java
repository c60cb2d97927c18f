package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Switch-on time for the weekend, stored as quarter-hour counts in slots 5 (Saturday) and 6
 * (Sunday).
 */
public final class ContextTariff2GateTimeOnSaSu {

    @SuppressWarnings("unused")
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Reads the Tariff Gate Time Switch on Saturday to Sunday value from the device
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_2_GATETIMEON_SASU)
    private TimePoint getRawValue() {
        TimePoint value = new TimePoint(0, 0, 0);
        int temp = ramData.getT2GM6ON5().getTypeC(false).intValue();
        // Example: stored 36 gives 36 * 15 = 540 minutes, which is 09:00.
        value.addMinutes(temp * 15);        
        return value;
        
    }

    /**
     * Sets the Tariff Gate Time Switch on Saturday to Sunday value in the context and to the device
     */
    @Annotations.RawSetter(EnumParameters.TARIFF_2_GATETIMEON_SASU)
    private void setRawValue(TimePoint value) {
        // Minutes are truncated to the quarter hour, so 09:20 stores 37 (09:15). Seconds are
        // dropped.
        int valueTemp = value.getHour() * 4 + value.getMinute() / 15;        
        // Both weekend slots get the same value, while the getter reads only slot 5.
        ramData.setT2GM6ON5(new HexString(Integer.toHexString(valueTemp)));        
        ramData.setT2GM6ON6(new HexString(Integer.toHexString(valueTemp)));        
    }

    /**
     * Reads the Tariff Gate Time Switch on Saturday to Sunday value from the context and return the value
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATETIMEON_SASU)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);
        int gatemode2 = ramData.getTAGM2().getTypeC(false).intValue();
        int gatemode4 = ramData.getTAGM4().getTypeC(false).intValue();
        // The time is active only when TAGM2 or TAGM4 is 6.
        if ((gatemode2 == 6) || (gatemode4 == 6)) {
            parameterValue.setValue(getRawValue());
        } else {
            parameterValue.setActive(false);
        }
        return parameterValue;

    }

}
