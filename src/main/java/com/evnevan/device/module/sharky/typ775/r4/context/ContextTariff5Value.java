/*
 * Reports tariff 5's register TARIFAK5 as a decimal value whose decimal count depends on count
 * mode TACM5. UnitFinder attaches the unit for the same mode. Unlike tariff 4, there is no
 * clear-flag check and no unscaled mode.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

public final class ContextTariff5Value {

    
    @Annotations.DeviceInject
    private IRamData ramData;

    public ContextTariff5Value() {
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_5_VALUE)
    public final IPrimitiveParameterValue getValue(
            IPrimitiveParameterValue value) {
        final IPrimitiveParameterValue parameterValue = value;

        parameterValue.setActive(true);
        parameterValue.setValid(true);
        parameterValue.setValue(getRawValue());

        final int mode = ramData.getTACM5().getTypeC(false).intValue();
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        return parameterValue;
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_5_VALUE)
    public Double getRawValue() {
        double value = ramData.getTARIFAK5().getTypeA(false).doubleValue();
        int decimalPlaces;
        final int mode = ramData.getTACM5().getTypeC(false).intValue();
        // Energy modes 4 to 7 use KOMMAE and volume modes 12 and 14 use KOMMAV. Any other code
        // throws before any scaling happens.
        switch (mode) {
        case 4:
        case 5:
        case 6:
        case 7:
            decimalPlaces = ramData.getKOMMAE().getTypeB(false).intValue();
            break;
        case 12:
        case 14:
            decimalPlaces = ramData.getKOMMAV().getTypeB(false).intValue();
            break;
        default:
            throw new ParameterUnknownValueException(mode);
        }
        // Example: raw 1234567890 becomes 12.3456789, which floors to 12, and with 2 decimal
        // places the result is 0.12.
        value *= Math.pow(10.0, -8.0);
        value = Math.floor(value);
        value *= Math.pow(10.0, -1.0 * decimalPlaces);

        return (Double) value;
    }
}
