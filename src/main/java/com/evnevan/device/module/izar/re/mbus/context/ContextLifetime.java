/*
 * Exposes the lifetime parameter, read from the RAM's remaining life-days field, and rewrites that
 * field when the radio send period changes. The raw getter records the first life days, send
 * period, length field and battery communication period it sees, in fields that start at
 * Long.MIN_VALUE to mark them as not yet read. valueChanged uses the life-days and send-period
 * values recorded there. The raw getter must therefore run once before a change is handled, or
 * Long.MIN_VALUE is passed on as the baseline.
 */
package com.evnevan.device.module.izar.re.mbus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.re.AbstractContextLifetime;
import com.evnevan.device.module.izar.re.mbus.Annotations;
import com.evnevan.device.module.izar.re.mbus.EnumParameters;
import com.evnevan.device.module.izar.re.mbus.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

public final class ContextLifetime extends AbstractContextLifetime {

    private long oldlifedays = Long.MIN_VALUE;
    private long oldhfsendperiod = Long.MIN_VALUE;
    private long oldlengthfield = Long.MIN_VALUE;
    private long oldbatcomperiod = Long.MIN_VALUE;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.LIFETIME)
    private Double getRawValue() {
        // The life days are read as a number and widened to double before rounding; getValue then
        // reports the rounded result with unit YEAR.
        double lifetime = ramData.getLifeDaysLeft().getTypeB(false).floatValue();
        // remember the values read first, they are the base for recalculating the lifetime
        if (oldlifedays == Long.MIN_VALUE) {
            oldlifedays = ramData.getLifeDaysLeft().getTypeB(false);
        }
        if (oldhfsendperiod == Long.MIN_VALUE) {
            // Masking with 0xFF turns the signed first byte into 0 to 255, so a stored 0xFF
            // becomes 255 rather than -1.
            oldhfsendperiod = ramData.getHfSendPeriod().getByteArray()[0] & 0xFFl;
        }
        if (oldlengthfield == Long.MIN_VALUE) {
            oldlengthfield = ramData.getLengthField().getByteArray()[0] & 0xFFl;
        }
        if (oldbatcomperiod == Long.MIN_VALUE) {
            oldbatcomperiod = ramData.getComPeriodBat().getTypeB(false);
        }
        return LifetimeCalculator.roundDaysToSemester(lifetime);
    }

    @Annotations.ParameterGetter(EnumParameters.LIFETIME)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        value.setValue(getRawValue());
        value.setUnit(Units.YEAR);
        return value;
    }

    @Annotations.ParameterChange(EnumParameters.LIFETIME)
    @Annotations.RamChange(EnumParameters.LIFETIME)
    public void valueChanged() {
        long oldlifedays = this.oldlifedays;
        long oldhfsendperiod = this.oldhfsendperiod;
        long hfsendperiod = ramData.getHfSendPeriod().getByteArray()[0] & 0xFF;
        // The recorded baselines are passed along with the current send period, and the fields are
        // never updated here, so every later change is computed from the first values read.
        long newlifetime = calculateLifetime(oldlifedays, oldhfsendperiod, hfsendperiod);
        // The result is written to RAM as a new two-byte value.
        HexString hvalue = new HexString("", 2);
        hvalue.setTypeB(newlifetime, false);
        ramData.setLifeDaysLeft(hvalue);

    }

}
