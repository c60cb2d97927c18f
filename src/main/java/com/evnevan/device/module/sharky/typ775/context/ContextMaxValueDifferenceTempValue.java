/*
 * Exposes the value stored in TDAMAX, scaled down by ten and labelled Celsius or Fahrenheit
 * according to TEMPUF. It uses the same activation rule as the DTFTDMAX date and time contexts:
 * TMVOLUME zero and DTFTDMAX nonzero.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextMaxValueDifferenceTempValue {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */
    @Annotations.RawGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_VALUE)
    private Float getRawValue() {
        double temp = ramData.getTDAMAX().getTypeB(false).doubleValue();
        // The stored integer is in tenths, so a raw 253 becomes 25.3.
        temp *= Math.pow(10, -1);
        // The double is narrowed to a float for the parameter value.
        return new Float(temp);
    }

    /**
     * 
     * @param value
     * @return requested value
     */

    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_VALUE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        // The cell is activated first and switched off again in the else branch, so every path
        // ends with a definite state.
        value.setActive(true);

        if ((ramData.getTMVOLUME().getTypeC(false).intValue() == 0)
                && (ramData.getDTFTDMAX().getTypeC(false).intValue() != 0)) {

            value.setValue(getRawValue());
            // A zero TEMPUF means Celsius and any other value means Fahrenheit; only the unit
            // label changes, and the number itself is not converted.
            if (ramData.getTEMPUF().getTypeC(false).intValue() == 0) {
                value.setUnit(Units.CELSIUS);
            }
            else {
                value.setUnit(AdvUnits.FAHRENHEIT);
            }
        }

        else {
            // deactivate cell
            value.setActive(false);
        }

        return value;
    }

}
