/*
 * Maps the tariff 4 gate limit parameter to and from the one-byte RAM value TASW4, with the
 * scaling and unit chosen by TAGM4. The raw getter reads TASW4 and scales it by KOMMAP or KOMMAQ.
 * The raw setter reverses that scaling and writes the byte back. The parameter getter wraps the
 * raw value with a unit and a read-only flag. All three read TAGM4 afresh through the injected
 * sharkyRamData, so a change to TAGM4 between a read and a write changes how the same byte is
 * interpreted.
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

public final class ContextTariff4GateLimit {

    /**
     * Filled in by the DeviceInject mechanism; every method here uses it without a null check, so
     * they may only run after injection.
     */
    @Annotations.DeviceInject
    private IRamData sharkyRamData;

    // ========= Parameter getters/setters =========
    @Annotations.RawGetter(EnumParameters.TARIFF_4_GATELIMIT)
    private Double getRawValue() {
        // TASW4 is read as a plain number; for TAGM values other than 4 and 5 it is returned
        // unscaled.
        double value = sharkyRamData.getTASW4().getTypeB(false).doubleValue();
        int nks;
        int TAGM = sharkyRamData.getTAGM4().getTypeC(false).intValue();
        if (TAGM == 4) {
            nks = sharkyRamData.getKOMMAP().getTypeB(false).intValue();
            // Example: TASW4 12 with KOMMAP 1 gives 12 * 10^2 = 1200; a KOMMAP above 3 makes the
            // exponent negative and so divides instead.
            value *= Math.pow(10, 3 - nks);
        }
        else if (TAGM == 5) {
            nks = sharkyRamData.getKOMMAQ().getTypeB(false).intValue();
            // Same scheme with base exponent 2: TASW4 12 with KOMMAQ 0 gives 1200.
            value *= Math.pow(10, 2 - nks);
        }
        return Double.valueOf(value);
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_4_GATELIMIT)
    public void setRawValue(final Double value) {
        int valueTemp;
        int nks;
        int TAGM = sharkyRamData.getTAGM4().getTypeC(false).intValue();
        // Only TAGM 0 to 5 are accepted; any other value throws before anything is written,
        // leaving TASW4 unchanged.
        switch (TAGM) {
            case 0:
            case 1:
            case 2:
            case 3:
                // intValue truncates toward zero, so 20.9 is stored as 20.
                valueTemp = value.intValue();
                break;
            case 4:
                nks = sharkyRamData.getKOMMAP().getTypeB(false).intValue();
                // Reverses the getter's scaling, branching so that each power of ten has a
                // non-negative exponent; with KOMMAP 1, 1250 becomes 12.5 and the cast truncates
                // it to 12, so reading back yields 1200, not 1250.
                valueTemp = (int) (nks > 3 ? value * Math.pow(10, nks - 3) : value / Math.pow(10, 3 - nks));
                break;
            case 5:
                nks = sharkyRamData.getKOMMAQ().getTypeB(false).intValue();
                // Same reverse step for KOMMAQ with base exponent 2; with KOMMAQ 0, 1200 becomes
                // 12.
                valueTemp = (int) (nks > 2 ? value * Math.pow(10, nks - 2) : value / Math.pow(10, 2 - nks));
                break;
            default:
                throw new ParameterUnknownValueException(TAGM);
        }

        // The scaled result must fit one unsigned byte, so for example 300 is rejected with a
        // HexStringException.
        if (valueTemp < 0 || valueTemp > 255) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }
        // Integer.toHexString adds no leading zero, so 12 is passed as the single digit c.
        this.sharkyRamData.setTASW4(new HexString(Integer.toHexString(valueTemp)));
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_GATELIMIT)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        // Marked active up front; only the default branch below turns it off.
        value.setActive(true);

        int TAGM = sharkyRamData.getTAGM4().getTypeC(false).intValue();

        // TAGM 0 to 2 report degrees Celsius, 4 kilowatts and 5 cubic metres per hour; any other
        // value leaves the parameter inactive and its value is not set.
        switch (TAGM) {
            case 0:
            case 1:
            case 2:
                value.setValue(getRawValue());
                value.setUnit(Units.CELSIUS);
                break;
            case 4:
                value.setValue(getRawValue());
                value.setUnit(Units.WATT.multiply(1000));
                break;
            case 5:
                value.setValue(getRawValue());
                value.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
                break;
            default:
                value.setActive(false);
                break;
        }
        // Read-only is reset to false on every call and set true only when both PLEV and TA4PL
        // equal 1, so the flag never carries over from an earlier use of the same value object.
        value.setReadOnly(false);
        if (sharkyRamData.getPLEV().getTypeC(false).intValue() == 1)
            if (sharkyRamData.getTA4PL().getTypeC(false).intValue() == 1)
                value.setReadOnly(true);
        return value;
    }

}
