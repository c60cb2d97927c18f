/*
 * Reads and writes the tariff 2 flow temperature limit, stored in TATFSW2 in steps of 1/20 °C. It
 * shows the limit only when tariff 2 uses gate mode 0 with a count mode below 4, and makes it
 * read-only when sealed.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextTariff2FlowTempLimit {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_2_FLOWTEMP_LIMIT)
    private Double getRawValue() {
        // Example: a raw value of 900 gives 900 / 20 = 45.0 °C.
        return this.ramData.getTATFSW2().getTypeB(false).doubleValue() / 20.0;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_FLOWTEMP_LIMIT)
    private void setRawValue(final Double value) {
        // The cast truncates toward zero: 45.07 * 20 = 901.4 becomes 901, stored as the hex string
        // "385".
        final int valueTemp = (int) (value * 20.0);
        this.ramData.setTATFSW2(new HexString(Integer.toHexString(valueTemp)));
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_FLOWTEMP_LIMIT)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue p) {

        // get dependant parameter
        final int gatemode = this.ramData.getTAGM2().getTypeC(false).intValue();
        final int countmode = this.ramData.getTACM2().getTypeC(false).intValue();

        // active only with gate mode 0 and a count mode below 4
        if ((gatemode == 0) && (countmode < 4)) {
            // Only the active branch sets the value and unit; when inactive, whatever p already
            // held is left in place.
            p.setActive(true);
            p.setValue(this.getRawValue());
            p.setUnit(Units.CELSIUS);
        } else {
            // disable
            p.setActive(false);
        }

        // Seal enabled?
        if (((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
                && (this.ramData.getTA2PL().getTypeC(false).intValue() == 1))) {
            // readOnly
            p.setReadOnly(true);
        } else {
            // Sealed means both PLEV and TA2PL read 1; otherwise the limit is writable.
            p.setReadOnly(false);
        }

        return p;
    }

}
