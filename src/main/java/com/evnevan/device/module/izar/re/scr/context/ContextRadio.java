package com.evnevan.device.module.izar.re.scr.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.EnumParameters;
import com.evnevan.device.module.izar.re.scr.IRamData;

/**
 * This class provides RAW parameter getter and setter taking use
 * on manipulation of SCR registers at {@link IRamData}.
 *
 */
public final class ContextRadio {

    /*
     * ======================================== Locales
     * =========================================
     */

    @Annotations.DeviceInject
    private IRamData ramData;

    /*
     * ======================================= Getters
     * =========================================
     */

    @Annotations.RawGetter(EnumParameters.RADIO)
    private Boolean getRawValue() {
        // Obtain the current values from the RAM
        HexString hvalue = ramData.getHfSendPeriod();
        // Remove all bits except the 3 RMR bits
        hvalue = HexString.getMasked(hvalue, new HexString("07"));
        // Transform into integer
        final int ivalue = hvalue.getTypeB(false).intValue();

        // Depending on the value, we determine the radio state
        final Boolean b;
        // The 0x07 mask leaves only the three low bits, so values 0 to 7 are expected. All three
        // bits set (7) means the radio is off, and every other pattern means it is on.
        switch (ivalue) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
            b = Boolean.TRUE;
            break;
        case 7:
            b = Boolean.FALSE;
            break;
        // Kept as a guard so that any value outside the switch is reported as an unknown parameter
        // value rather than guessed.
        default:
            throw new ParameterUnknownValueException(ivalue);
        }
        return b;
    }

    /*
     * ======================================= Setters
     * =========================================
     */

    @Annotations.RawSetter(EnumParameters.RADIO)
    private void setRawValue(Boolean nb) {

        // Extract the desired bit value
        final byte newvalue;
        // A null argument fails here on unboxing. True writes low nibble 1001: radio bits 001 plus
        // bit 3, which ContextStandbyMode reads as standby. False writes 0111: radio bits all set
        // and bit 3 clear.
        if (nb) {
            newvalue = 0x09;
        } else {
            newvalue = 0x07;
        }

        // Obtain the current values from the RAM
        int oldvalue = ramData.getHfSendPeriod().getByteArray()[0];
        // Mask everything except the 4 high bits
        oldvalue = oldvalue & 0x000000F0;
        // Combine the new low bits with the old high bits
        byte newbtvalue = (byte) ((newvalue | oldvalue) & 0x000000FF);

        // Create a new HexString with the updated value
        HexString newhvalue = new HexString("", 1);
        // The high nibble of the old byte is kept and the low nibble is replaced. The 0xF0 mask
        // also drops the sign extension of the Java byte. For example, old 0xA3 becomes 0xA9 for
        // true and 0xA7 for false.
        byte[] bytes = new byte[1];
        bytes[0] = newbtvalue;

        // The register is written as exactly one byte.
        newhvalue.setByteArray(bytes);

        // Set the new HexString into the RAM
        ramData.setHfSendPeriod(newhvalue);
    }

}
