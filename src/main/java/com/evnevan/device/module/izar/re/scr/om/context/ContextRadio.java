/*
 * Reads and writes radio on/off through two RAM fields, the OMS HF send period and the PRIOS HF
 * send period byte. Reading uses the OMS period when it is nonzero and otherwise the low three
 * bits of the PRIOS byte. Writing sets both fields together, to their 8-second codes or to their
 * zero codes.
 */
package com.evnevan.device.module.izar.re.scr.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.EnumParameters;
import com.evnevan.device.module.izar.re.scr.om.IRamData;
import com.evnevan.device.module.izar.re.scr.om.util.OMSendInterval;
import com.evnevan.device.module.izar.re.scr.om.util.PriosSendInterval;

/**
 * Class to handle radio parameter of device (on/off).
 *
 */
public final class ContextRadio {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.RADIO)
    private Boolean getRawValue() {
        boolean radio;

        final HexString hexOmHfSendPeriod = ramData.getOmsHfSendPeriod();

        // An all-zero OMS period defers to PRIOS, and any other OMS value counts as on unless it
        // matches MIN0.
        if (hexOmHfSendPeriod.equals(new HexString("0000"))) {
            byte hfsendperiod = ramData.getHfSendPeriod().getByteArray()[0];
            hfsendperiod = (byte) (hfsendperiod & (byte) 0x07);
            radio = PriosSendInterval.searchByte(hfsendperiod) != PriosSendInterval.SEC0;
        }
        else {
            radio = (OMSendInterval.searchBytes(hexOmHfSendPeriod) != OMSendInterval.MIN0);
        }

        return Boolean.valueOf(radio);
    }

    @Annotations.RawSetter(EnumParameters.RADIO)
    public void setRawValue(final Boolean value) {
        HexString ombytes, priosbyte;
        if (value.booleanValue()) {
            ombytes = OMSendInterval.SEC8.getBytes();
            priosbyte = new HexString(new byte[] {
                PriosSendInterval.SEC8_1.getByteValue()
            });
        }
        else {
            ombytes = OMSendInterval.SEC0.getBytes();
            priosbyte = new HexString(new byte[] {
                PriosSendInterval.SEC0.getByteValue()
            });
        }
        ramData.setOmsHfSendPeriod(ombytes);
        // The whole PRIOS byte is replaced, so bits beyond the interval code, such as the standby
        // bit 0x08 used by ContextStandbyMode, take whatever the chosen code byte holds.
        ramData.setHfSendPeriod(priosbyte);
    }
}
