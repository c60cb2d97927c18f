/*
 * Reports the averaged return temperature from TRAV in tenths as a read-only parameter, with
 * Celsius or Fahrenheit chosen by TEMPUF.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextAvValueReturnTempValue {

    @Annotations.DeviceInject
    private IRamData ramData;



    @Annotations.RawGetter(EnumParameters.AVVALUE_RETURN_TEMP_VALUE)
    private Float getRawValue() {
        // A stored 402 becomes 40.2, then narrowed to Float.
        double temp = this.ramData.getTRAV().getTypeB(Boolean.FALSE).doubleValue();
        temp = temp * (Math.pow(10, (-1)));
        return new Float(temp);
    }


    @Annotations.ParameterGetter(EnumParameters.AVVALUE_RETURN_TEMP_VALUE)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parameterValue = value;

        // Unlike the flow and difference temperatures, this one is flagged read-only, and its
        // active flag is left as the caller set it.
        parameterValue.setReadOnly(Boolean.TRUE);
        parameterValue.setValue(this.getRawValue());
        if(this.ramData.getTEMPUF().getTypeC(Boolean.FALSE).intValue() == 0) {
            parameterValue.setUnit(Units.CELSIUS);
        }else {
            parameterValue.setUnit(AdvUnits.FAHRENHEIT);
        }

        return parameterValue;
    }



}
