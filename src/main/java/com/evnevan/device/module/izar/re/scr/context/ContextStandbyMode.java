package com.evnevan.device.module.izar.re.scr.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.EnumParameters;
import com.evnevan.device.module.izar.re.scr.IRamData;

/**
 * This class provides RAW parameter getter and setter taking use
 * on manipulation of SCR registers at {@link IRamData}.
 *
 */
public final class ContextStandbyMode {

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

    @Annotations.RawGetter(EnumParameters.STANDBYMODE)
    private Boolean getRawValue() {
        // The Java byte is sign-extended here, but only bit 3 is tested below, so the extension
        // does not matter.
        final int hfsendperiod = ramData.getHfSendPeriod().getByteArray()[0];
        // Standby is bit 3 of the HF send period. For example, 0x09 gives true and 0x07 gives
        // false.
        final boolean ret = (hfsendperiod & (0x000000FF & 1 << 3)) == (1 << 3);
        return Boolean.valueOf(ret);
    }

    /*
     * ======================================= Setters
     * =========================================
     */

    @Annotations.RawSetter(EnumParameters.STANDBYMODE)
    private void setRawValue(Boolean nb) {

        // Every write in this method is derived from this single read, so the later steps work on
        // the adjusted value.
        int scrhfbyte = ramData.getHfSendPeriod().getByteArray()[0];
        final int standbybit;
        // A null argument fails here on unboxing. Enabling with radio bits 111 first writes them
        // as 001, because 111 means radio off. For example, 0x27 becomes 0x21 and then 0x29.
        // Disabling clears only bit 3 and leaves the radio bits alone: 0x29 becomes 0x21.
        if (nb) {

            // 1 - Enable the mode
            standbybit = 1 << 3;

            // 2 - Is radio disabled?
            if ((scrhfbyte & 0x07) == 0x07) {

                // 2.1 - Enable radio to work in standby mode
                // All radio control bits set to 1 mean disabled radio, so they
                // are set to something different than all 1 in order to let
                // the SCR work when in standby mode.
                scrhfbyte = scrhfbyte & 0x000000F8;
                // Use 001 as radio control bits
                scrhfbyte = scrhfbyte | 1;

                // 2.2 - Assign value
                ramData.setHfSendPeriod(new HexString(new byte[] { (byte) scrhfbyte }));
            }
        } else {
            // 0 - Disable the mode
            standbybit = 0;
        }

        // 1 - Clean current status bit
        scrhfbyte = scrhfbyte & 0x000000F7;
        // 2 - Set desired status bit
        scrhfbyte = scrhfbyte | standbybit;

        // 3 - Assign values
        ramData.setHfSendPeriod(new HexString(new byte[] { (byte) scrhfbyte }));

    }
}
