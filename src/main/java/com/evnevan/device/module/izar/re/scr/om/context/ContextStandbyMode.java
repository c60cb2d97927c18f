/*
 * Keeps standby mode in bit 0x08 of the HF send period byte and leaves the other bits as they are.
 * Turning standby on also switches the radio on through ContextRadio, after the bit has been
 * written.
 */
package com.evnevan.device.module.izar.re.scr.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.EnumParameters;
import com.evnevan.device.module.izar.re.scr.om.IRamData;

/**
 * The <code>ContextStandbyMode</code> class represents a context of a writable device parameter.
 */
public final class ContextStandbyMode {

    @Annotations.DeviceInject
    private ContextRadio contextRadio;
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.STANDBYMODE)
    private Boolean getRawValue() {
        final byte hfsendperiod = ramData.getHfSendPeriod().getByteArray()[0];
        return (hfsendperiod & (byte) 0x08) == 0x08;
    }

    @Annotations.RawSetter(EnumParameters.STANDBYMODE)
    private void setRawValue(final Boolean value) {
        final byte scrhfbyte = ramData.getHfSendPeriod().getByteArray()[0];
        byte standbybit;
        if (value.booleanValue()) {
            standbybit = 0x08;
        }
        else {
            standbybit = 0x00;
        }
        // Clearing with 0xF7 first lets false remove the bit and true set it without touching the
        // rest. For example, 0x0A with false becomes 0x02.
        final byte newscrhfbyte = (byte) (((byte) (scrhfbyte & 0xF7)) | standbybit);
        ramData.setHfSendPeriod(new HexString(new byte[] {
            newscrhfbyte
        }));

        // activate radio -> OMS send period manipulation
        if (value.booleanValue() == true) {
            // ContextRadio then rewrites both send-period fields, including this same byte.
            contextRadio.setRawValue(Boolean.TRUE);
        }
    }

}
