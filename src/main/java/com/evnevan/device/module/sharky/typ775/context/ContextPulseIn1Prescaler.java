/*
 * Exposes pulse input 1's prescaler, held in the RAM field IMPCNT1PR, as a numeric parameter. The
 * raw getter reads the field as a long, and the raw setter range-checks a value and writes it back
 * as a hex string. The parameter getter fills in the value only when LDHOFF equals 1 and uses the
 * same PLEV/IMPIN1PL read-only rule as the mode context.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextPulseIn1Prescaler {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.PULSEIN_1_PRESCALER)
    private Long getRawValue() {
        return ramData.getIMPCNT1PR().getTypeC(false).longValue();
    }

    @Annotations.RawSetter(EnumParameters.PULSEIN_1_PRESCALER)
    private void setRawValue(Long value) {
        // Accepts 0 to 65535 inclusive; a null value fails on unboxing in this check.
        if ((value.intValue() < 0) || (value.intValue() > 65535)) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        final int temp=value.intValue();
        // Integer.toHexString gives lowercase digits without padding, so 1000 is written as "3e8".
        ramData.setIMPCNT1PR(new HexString(Integer.toHexString(temp)));

    }

    @Annotations.ParameterGetter(EnumParameters.PULSEIN_1_PRESCALER)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        // Set to true first because the else branch can only clear it, so a reused object becomes
        // active again once LDHOFF reads 1.
        value.setActive(true);

        if (ramData.getLDHOFF().equals(new HexString(1))) {
            value.setValue(getRawValue());
        } else {
            value.setActive(false);
        }
        value.setReadOnly(false);
        if ((ramData.getPLEV().getTypeC(false).intValue() == 1)
                && ramData.getIMPIN1PL().getTypeC(false).intValue() == 1) {
            value.setReadOnly(true);
        }

        return value;
    }

}
