/*
 * Converts the TARIFF_2_GATELIMIT parameter between the single byte TASW2 in device RAM and a
 * scaled number with a unit. The mode in TAGM2 chooses the scaling. In modes 4 and 5 the
 * decimal-place count in KOMMAP or KOMMAQ shifts the byte by a power of ten, and in the other
 * modes the byte is used as is. getValue reuses getRawValue and also sets the unit, the active
 * flag and the read-only flag.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

/**
 * Context for TARIFF_2_GATELIMIT
 * 
 */
public final class ContextTariff2GateLimit {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_2_GATELIMIT)
    private Double getRawValue() {

        double value;
        int temp;
        value = ramData.getTASW2().getTypeB(false).doubleValue();
        temp = ramData.getTAGM2().getTypeC(false).intValue();
        // Mode 4 multiplies by 10^(3 - KOMMAP) and mode 5 by 10^(2 - KOMMAQ). For example, TASW2 =
        // 50 with KOMMAP = 1 gives 50 * 100 = 5000. Any other mode returns the byte unscaled.
        if (temp == 4) {
            temp = ramData.getKOMMAP().getTypeB(false).intValue();
            value = value * Math.pow(10, (3 - temp));
        } else if (temp == 5) {
            temp = ramData.getKOMMAQ().getTypeB(false).intValue();
            value = value * Math.pow(10, (2 - temp));
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_GATELIMIT)
    private void setRawValue(final Double rawValue) {

        Double value = rawValue;
        int valueTemp = 0;
        int temp = ramData.getTAGM2().getTypeC(false).intValue();

        // Reverses the getter's scaling so the stored byte round-trips. Modes 0 to 3 only truncate
        // the fraction, and a mode outside 0 to 5 throws before RAM is written.
        switch (temp) {
            case 0:
            case 1:
            case 2:
            case 3:
                valueTemp = value.intValue();
                break;
            case 4:
                temp = ramData.getKOMMAP().getTypeB(false).intValue();
                // Divides by 10^(3 - KOMMAP), or multiplies when KOMMAP exceeds 3, then truncates.
                // 5000 with KOMMAP = 1 gives 5000 / 100 = 50, the byte the getter started from.
                valueTemp = (int) (temp > 3 ? value * Math.pow(10, (temp - 3)) : value / Math.pow(10, (3 - temp)));
                break;
            case 5:
                temp = ramData.getKOMMAQ().getTypeB(false).intValue();
                valueTemp = (int) (temp > 2 ? value * Math.pow(10, (temp - 2)) : value / Math.pow(10, (2 - temp)));
                break;
            default:
                throw new ParameterUnknownValueException(temp);
        }

        // The result must fit in one byte, so anything below 0 or above 255 throws and TASW2 keeps
        // its old content.
        if ((valueTemp < 0) || (valueTemp > 255)) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        ramData.setTASW2(new HexString(Integer.toHexString(valueTemp)));
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATELIMIT)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        final IPrimitiveParameterValue parameterValue = value;
        parameterValue.setActive(true);
        int temp = ramData.getTAGM2().getTypeC(false).intValue();
        // Mode 4 reports kilowatts, mode 5 cubic metres per hour, and modes 0 to 2 degrees
        // Celsius. Any other mode leaves the value unset and marks the parameter inactive.
        switch (temp) {
            case 4:
                parameterValue.setValue(this.getRawValue());
                parameterValue.setUnit(Units.WATT.multiply(1000));
                break;
            case 5:
                parameterValue.setValue(this.getRawValue());
                parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
                break;
            case 0:
            case 1:
            case 2:
                parameterValue.setValue(this.getRawValue());
                parameterValue.setUnit(Units.CELSIUS);
                break;
            default:
                parameterValue.setActive(false);
                break;
        }

        // Writable by default, and read-only only when PLEV and TA2PL both read 1.
        parameterValue.setReadOnly(false);
        /* Correct login needed */
        if ((ramData.getPLEV().getTypeC(false).intValue() == 1) && (ramData.getTA2PL().getTypeC(false).intValue() == 1)) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

}
