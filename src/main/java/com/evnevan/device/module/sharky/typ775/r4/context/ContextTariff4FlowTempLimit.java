/*
 * Exposes the tariff 4 flow temperature limit as an editable Celsius parameter backed by the
 * TATFSW4 RAM field. The raw getter divides the stored number by 20, and the raw setter multiplies
 * by 20 before writing it back as hex, so the two undo each other apart from truncation. getValue
 * shows the value only when TAGM4 is 0 and TACM4 is below 4. It makes the parameter read-only when
 * PLEV and TA4PL are both 1.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextTariff4FlowTempLimit {

    @Annotations.DeviceInject
    private IRamData ramData;

    public ContextTariff4FlowTempLimit() {
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_4_FLOWTEMP_LIMIT)
    private Double getRawValue() {
        double temp = ramData.getTATFSW4().getTypeB(false).doubleValue();
        // Example: a stored 1300 reads as 65.0.
        temp /= 20.0;
        return (Double) temp;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_4_FLOWTEMP_LIMIT)
    private void setRawValue(Double input) {
        Double value = input;
        // The int cast truncates toward zero, so 65.07 gives 1301.4 and is stored as 1301.
        int valueTemp = (int) (value.doubleValue() * 20.0);
        ramData.setTATFSW4(new HexString(Integer.toHexString(valueTemp)));
    }
    
    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_FLOWTEMP_LIMIT)
    public final IPrimitiveParameterValue getValue(
            IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parameterValue = value;

        parameterValue.setReadOnly(false);
        parameterValue.setActive(true);
        
        final int gatemode = ramData.getTAGM4().getTypeC(false).intValue();
        final int countmode = ramData.getTACM4().getTypeC(false).intValue();
        if (gatemode == 0 && countmode < 4) {
            // active
            parameterValue.setValue(getRawValue());       
            parameterValue.setUnit(Units.CELSIUS);
        } else {
            // not active
            parameterValue.setActive(false);
        }

        // Both lock fields must equal 1; either one alone leaves the parameter writable.
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            if (ramData.getTA4PL().getTypeC(false).intValue() == 1) {
                parameterValue.setReadOnly(true);
            }
        }
        return parameterValue;
    }
}
