/*
 * Publishes the TDAMAX reading, scaled by one tenth, as the MAXVALUE_DIFFERENCE_TEMP_VALUE
 * parameter, and picks its unit from TEMPUF. It uses the same TMVOLUME and DTFTDMAX check as the
 * matching time parameter to decide whether the value is filled or marked inactive.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextMaxValueDifferenceTempValue {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_VALUE)
    private Float getRawValue() {
        // The type-B reading is in tenths, so a raw 253 becomes 25.3 after the multiply and is
        // then narrowed to a Float.
        double temp = this.ramData.getTDAMAX().getTypeB(false).doubleValue();
        temp *= Math.pow(10, -1);
        return new Float(temp);
    }

    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_DIFFERENCE_TEMP_VALUE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        IPrimitiveParameterValue newValue = value;

        newValue.setActive(true);

        // The validity check reads DTFTDMAX, the time record, rather than TDAMAX, which the value
        // itself is read from.
        if ((this.ramData.getTMVOLUME().getTypeC(false).intValue() == 0)
                && (this.ramData.getDTFTDMAX().getTypeC(false).intValue() != 0)) {
            newValue.setValue(getRawValue());
            // A TEMPUF of zero selects Kelvin and any other reading selects Fahrenheit; no unit is
            // set when the value stays inactive.
            if (this.ramData.getTEMPUF().getTypeC(false).intValue() == 0) {
                newValue.setUnit(Units.KELVIN);
            } else {
                newValue.setUnit(AdvUnits.FAHRENHEIT);
            }
        } else {
            newValue.setActive(false);
        }

        return newValue;
    }

}
