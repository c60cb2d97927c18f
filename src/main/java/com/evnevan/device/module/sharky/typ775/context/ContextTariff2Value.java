/*
 * Reads TARIFF_2_VALUE, a tariff register, from device RAM as a Float. getRawValue picks the
 * source register and the scaling from the mode in TACM2. getValue stores that number and lets
 * UnitFinder attach the unit for the same mode. Every call marks the parameter read-only, not
 * mandatory, active and valid.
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

/**
 * Context for TARIFF_2_VALUE
 * 
 */
public final class ContextTariff2Value {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_2_VALUE)
    private Float getRawValue() {

        double value;
        int temp;

        // When TACLR2 is the single byte 01, the result is 0.0 and TACM2 is not read at
        // all.
        if (ramData.getTACLR2().equals(new HexString(new int[] { 1 }))) {
            value = 0.0;
        } else {
            temp = ramData.getTACM2().getTypeC(false).intValue(); // LESEN der
                                                                  // Einheit
            switch (temp) {
                // Modes 0 to 7 treat TARIFAK2 as a number with eight implied decimals, drop the
                // fraction, then apply KOMMAE decimal places. For example, 123456789012 becomes
                // 1234.56789012, is floored to 1234, and with KOMMAE = 2 gives 12.34.
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    value = ramData.getTARIFAK2().getTypeA(false).doubleValue(); // Faktor
                    temp = ramData.getKOMMAE().getTypeB(false).intValue(); // Komma-Stellen
                    value = value * Math.pow(10, -8);
                    value = Math.floor(value); // Abrunden
                    value = value * Math.pow(10, -1.0 * (double) temp); // NKS
                    break;
                // Mode 8 passes TTARAK2 through without any scaling.
                case 8:
                    value = ramData.getTTARAK2().getTypeA(false).doubleValue(); // Faktor
                    break;
                // Same steps as modes 0 to 7, but the decimal places come from KOMMAV instead of
                // KOMMAE.
                case 12:
                case 14:
                    value = ramData.getTARIFAK2().getTypeA(false).doubleValue(); // Faktor
                    temp = ramData.getKOMMAV().getTypeB(false).intValue(); // Komma-Stellen
                    value = value * Math.pow(10, -8);
                    value = Math.floor(value); // Abrunden
                    value = value * Math.pow(10, -1.0 * (double) temp); // NKS
                    break;
                // Any other mode aborts the read and puts the mode number in the exception.
                default:
                    throw new ParameterUnknownValueException(temp);
            }
        }

        // Narrowing to float can lose the lowest digits of large register values.
        return new Float(value);
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_VALUE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
            throws ParameterRuntimeException, HexStringException {

        final IPrimitiveParameterValue parameterValue = value;

        parameterValue.setReadOnly(true);
        parameterValue.setMandatory(false);
        parameterValue.setActive(true);
        parameterValue.setValid(true);

        parameterValue.setValue(this.getRawValue());

        // TACM2 is read again here even when getRawValue skipped it because of TACLR2, so the unit
        // always follows the current mode.
        int temp = ramData.getTACM2().getTypeC(false).intValue();

        UnitFinder.setUnitTariff(ramData, temp, parameterValue);

        return parameterValue;
    }

}
