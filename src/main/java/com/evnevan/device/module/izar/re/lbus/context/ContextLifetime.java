/*
 * Exposes the device's stored lifetime in days as a lifetime parameter in years, and writes the
 * stored lifetime back when the parameter or RAM changes. The first raw read saves the stored
 * lifetime and the first byte of the HF period as a baseline in two fields. valueChanged passes
 * that baseline and the current period byte to the inherited calculateLifetime, then writes the
 * result back as a two-byte value. If valueChanged runs before any read, both saved fields still
 * hold Long.MIN_VALUE and are passed as they are.
 */
package com.evnevan.device.module.izar.re.lbus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.re.AbstractContextLifetime;
import com.evnevan.device.module.izar.re.lbus.Annotations;
import com.evnevan.device.module.izar.re.lbus.EnumParameters;
import com.evnevan.device.module.izar.re.lbus.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

public final class ContextLifetime extends AbstractContextLifetime {

    @Annotations.DeviceInject
    private IRamData ramData;

    // saved values to calculate lifetime
    private long oldhfsendperiod = Long.MIN_VALUE;
    private long oldlifedays = Long.MIN_VALUE;

    @Annotations.RawGetter(EnumParameters.LIFETIME)
    private Double getRawValue() {
        double lifetime = ramData.getLifetime().getTypeB(false).doubleValue();
        // Above 18000 the stored lifetime is overwritten, but the value rounded and returned below
        // is still the local lifetime read above.
        if (lifetime > 18000) {
            /*
             * Implausible lifetime: reset the stored value.
             */
            ramData.setLifetime(new HexString(new int[] { 0x16, 0x23 }));
        }
        // This runs after the reset check, so an implausible first value is saved as the reset
        // value, not as the value that was stored.
        if (oldlifedays == Long.MIN_VALUE) {
            oldlifedays = ramData.getLifetime().getTypeB(false);
        }
        if (oldhfsendperiod == Long.MIN_VALUE) {
            // The mask reads the first byte as unsigned, giving 0 to 255.
            oldhfsendperiod = (ramData.getHfPeriod().getByteArray()[0] & 0xFFL);
        }
        return LifetimeCalculator.roundDaysToSemester(lifetime);
    }

    @Annotations.ParameterGetter(EnumParameters.LIFETIME)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(getRawValue());
        parameterValue.setUnit(Units.YEAR);
        return parameterValue;
    }

    /**
     * This method is called on lifetime parameter and RAM changes. This method
     * ensures that a lifetime value is written.
     */
    @Annotations.ParameterChange(EnumParameters.LIFETIME)
    @Annotations.RamChange(EnumParameters.LIFETIME)
    public final void valueChanged() {
        // This is the current period byte, compared against the baseline saved on the first read.
        long hfsendperiod = ramData.getHfPeriod().getByteArray()[0] & 0xFF;
        long newlifetime = calculateLifetime(oldlifedays, oldhfsendperiod, hfsendperiod);
        // The two-byte buffer is encoded with setTypeB(false), the same encoding that getRawValue
        // decodes with getTypeB(false).
        HexString hvalue = new HexString("", 2);
        hvalue.setTypeB(newlifetime, false);
        ramData.setLifetime(hvalue);
    }

}
