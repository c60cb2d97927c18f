/*
 * Reports the averaged flow temperature from TVAV in tenths, with Celsius or Fahrenheit chosen by
 * TEMPUF. Unlike the difference temperature, it is filled whatever the averaging mode.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextAvValueFlowTempValue {

    @Annotations.DeviceInject
    private IRamData ramData;



    @Annotations.RawGetter(EnumParameters.AVVALUE_FLOW_TEMP_VALUE)
    private Float getRawValue() {
        // A stored 655 becomes 65.5, and the result is narrowed from double to Float.
        double temp = this.ramData.getTVAV().getTypeB(Boolean.FALSE).doubleValue();
        temp = temp * (Math.pow(10, (-1)));
        return new Float(temp);
    }


    @Annotations.ParameterGetter(EnumParameters.AVVALUE_FLOW_TEMP_VALUE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parameterValue = value;

        // The active flag is not touched here, so it keeps whatever the caller's object already
        // holds.
        parameterValue.setValue(this.getRawValue());
        if(this.ramData.getTEMPUF().getTypeC(Boolean.FALSE).intValue() == 0) {
            parameterValue.setUnit(Units.CELSIUS);
        }else {
            parameterValue.setUnit(AdvUnits.FAHRENHEIT);
        }

        return parameterValue;
    }

}
