/*
 * Reports the averaged difference temperature from TDAV in tenths, but only while TMVOLUME is 0,
 * the code ContextAvValueMode shows as TIME. The unit is kelvin or Fahrenheit, chosen by TEMPUF.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextAvValueDifferenceTempValue {


    @Annotations.DeviceInject
    private IRamData ramData;



    @Annotations.RawGetter(EnumParameters.AVVALUE_DIFFERENCE_TEMP_VALUE)
    private Float getRawValue() {
        // Stored in tenths: a register value of 123 gives 12.3, returned narrowed to Float.
        double temp = this.ramData.getTDAV().getTypeB(Boolean.FALSE).doubleValue();
        temp = temp * (Math.pow(10, (-1)));
        return new Float(temp);
    }


    @Annotations.ParameterGetter(EnumParameters.AVVALUE_DIFFERENCE_TEMP_VALUE)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parameterValue = value;

        parameterValue.setActive(Boolean.TRUE);

        if (this.ramData.getTMVOLUME().getTypeC(Boolean.FALSE).intValue() == 0) {
            parameterValue.setValue(this.getRawValue());
            if(this.ramData.getTEMPUF().getTypeC(Boolean.FALSE).intValue() == 0) {
                parameterValue.setUnit(Units.KELVIN);
            }else {
                parameterValue.setUnit(AdvUnits.FAHRENHEIT);
            }
        }else {
            // Other averaging modes mark the parameter inactive and leave its value and unit
            // untouched.
            parameterValue.setActive(Boolean.FALSE);
        }

        return parameterValue;
    }

}
