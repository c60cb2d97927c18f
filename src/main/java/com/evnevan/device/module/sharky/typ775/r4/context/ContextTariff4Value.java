/*
 * Reports tariff 4's register value, with no raw setter in this class, using a scaling and unit
 * that depend on count mode TACM4. getRawValue returns 0 when the clear flag TACLR4 is the single
 * byte 1. Otherwise it reads TARIFAK4, or TTARAK4 for mode 8. getValue passes the same mode to
 * UnitFinder to attach the unit.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

public final class ContextTariff4Value {

    @Annotations.DeviceInject
    private IRamData ramData;

    public ContextTariff4Value() {
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_VALUE)
    public final IPrimitiveParameterValue getValue(
            IPrimitiveParameterValue value) {
        final IPrimitiveParameterValue parameterValue = value;

        // Active and valid are forced true on every read. An unknown count mode instead shows up
        // as the exception thrown by getRawValue.
        parameterValue.setActive(true);
        parameterValue.setValid(true);
        parameterValue.setValue(getRawValue());

        final int mode = ramData.getTACM4().getTypeC(false).intValue();
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        return parameterValue;
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_4_VALUE)
    private Double getRawValue() {
        final HexString taclr4 = ramData.getTACLR4();

        double temp;
        // The comparison is on the whole HexString, so the clear flag counts only when TACLR4 is
        // exactly the one-byte value 1.
        if (taclr4.equals(new HexString(new int[] { 1 }))) {
            // clear flag set

            temp = 0;
        } else {
            final int mode = ramData.getTACM4().getTypeC(false).intValue();
            switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                temp = ramData.getTARIFAK4().getTypeA(false).doubleValue();
                {
                    final int nks = ramData.getKOMMAE().getTypeB(false).intValue();
                    // Drops the last eight raw digits, floors, then applies the KOMMAE decimals.
                    // Raw 1234567890 gives 12.3456789, which floors to 12, and with KOMMAE = 1 the
                    // result is 1.2.
                    temp *= Math.pow(10.0, -8.0);
                    temp = Math.floor(temp);
                    temp *= Math.pow(10.0, -1.0 * nks);
                }
                break;

            case 8:
                // Mode 8 reads TTARAK4 with no scaling at all.
                temp = ramData.getTTARAK4().getTypeA(false).doubleValue();
                break;

            case 12:
            case 14:
                temp = ramData.getTARIFAK4().getTypeA(false).doubleValue();
                {
                    // Same scaling as the energy modes, but with the KOMMAV decimal count.
                    final int nks = ramData.getKOMMAV().getTypeB(false).intValue();
                    temp *= Math.pow(10.0, -8.0);
                    temp = Math.floor(temp);
                    temp *= Math.pow(10.0, -1.0 * nks);
                }
                break;

            default:
                throw new ParameterUnknownValueException(mode);
            }
        }
        return (Double) temp;
    }

}
