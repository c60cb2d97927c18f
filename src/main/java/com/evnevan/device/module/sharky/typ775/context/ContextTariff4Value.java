/*
 * Presents the tariff 4 register as a parameter value. The raw getter returns 0 when TACLR4 is
 * set; otherwise it picks a source register and a decimal scaling by TACM4. The parameter getter
 * wraps that number and hands unit selection to UnitFinder with the same TACM4.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.util.UnitFinder;

public final class ContextTariff4Value {

    @Annotations.DeviceInject
    private IRamData sharkyRamData;

    // ========= Virtual ramvariable getters/setters =========
    @Annotations.RawGetter(EnumParameters.TARIFF_4_VALUE)
    private Double getRawValue() {
        double value;

        // Compared against a one-byte HexString holding 1; when it matches, TACM4 is not read at
        // all, so even an unsupported TACM4 yields 0 instead of an exception.
        if (sharkyRamData.getTACLR4().equals(new HexString(new int[] { 1 }))) {
            value = 0;
        }
        else {
            int nks;
            int TACM = sharkyRamData.getTACM4().getTypeC(false).intValue();
            switch (TACM) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    value = sharkyRamData.getTARIFAK4().getTypeA(false).doubleValue();
                    nks = sharkyRamData.getKOMMAE().getTypeB(false).intValue();
                    // Example: TARIFAK4 1234500000000 times 10^-8 is 12345; floor drops any
                    // remainder, and KOMMAE 3 then gives 12.345.
                    value *= Math.pow(10, -8);
                    value = Math.floor(value);
                    value *= Math.pow(10, -1 * nks);
                    break;
                case 8:
                    // TACM 8 takes TTARAK4 as is, with no scaling.
                    value = sharkyRamData.getTTARAK4().getTypeA(false).doubleValue();
                    break;
                case 12:
                case 14:
                    value = sharkyRamData.getTARIFAK4().getTypeA(false).doubleValue();
                    // TACM 12 and 14 use the same arithmetic as 0 to 7, but with KOMMAV as the
                    // decimal count.
                    nks = sharkyRamData.getKOMMAV().getTypeB(false).intValue();
                    value *= Math.pow(10, -8);
                    value = Math.floor(value);
                    value *= Math.pow(10, -1 * nks);
                    break;
                default:
                    // Any other TACM, such as 9 or 13, is rejected.
                    throw new ParameterUnknownValueException(TACM);
            }
        }
        return Double.valueOf(value);
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_VALUE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
            throws ParameterRuntimeException, HexStringException {

        // Active and valid are set before getRawValue runs, so if it throws, the caller's object
        // is left marked active and valid.
        value.setActive(true);
        value.setValid(true);

        value.setValue(getRawValue());

        // TACM4 is read again here and its unit is applied even when TACLR4 forced the value to 0.
        int TACM = sharkyRamData.getTACM4().getTypeC(false).intValue();
        UnitFinder.setUnitTariff(sharkyRamData, TACM, value);
        return value;
    }
}
