/*
 * Exposes TATFSW1 as a Celsius limit in steps of one twentieth of a degree. The limit is active
 * only when TAGM1 is 0x00 and TACM1 is below 0x04, and read-only when PLEV and TA1PL both read
 * 0x01.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

/**
 * Context Class Sharky 775 Flow Temperature Limit Parameter.
 *
 */
public final class ContextTariff1FlowTempLimit {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_1_FLOWTEMP_LIMIT)
    private Double getRawValue() {
        // Raw steps divided by 20; for example 1200 gives 60.0.
        return this.ramData.getTATFSW1().getTypeB(false).doubleValue() / 20;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_1_FLOWTEMP_LIMIT)
    private void setRawValue(final Double value) {
        // The cast truncates, so 60.04 becomes 1200.8 and is stored as 1200, written as the hex
        // text "4b0".
        int ValueTemp = (int)(value * 20);
        this.ramData.setTATFSW1(new HexString(Integer.toHexString(ValueTemp)));
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_FLOWTEMP_LIMIT)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

        int gatemode = this.ramData.getTAGM1().getTypeC(false).intValue();
        int countmode = this.ramData.getTACM1().getTypeC(false).intValue();

        if (gatemode == 0x00 && countmode < 0x04) {
            parameterValue.setValue(getRawValue());
            parameterValue.setActive(true);
            parameterValue.setUnit(Units.CELSIUS);

        } else {
            // When inactive, neither value nor unit is set, so whatever the passed-in object held
            // stays.
            parameterValue.setActive(false);

        }
        parameterValue.setReadOnly(false);
        // Read only when PLEV and TA1PL are both set
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 0x01
                && this.ramData.getTA1PL().getTypeC(false).intValue() == 0x01) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;

    }
}
