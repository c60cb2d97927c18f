/*
 * Maps the radio on/off parameter onto the RAM send-period byte: any send period above zero reads
 * as on, and writing stores a fixed period or zero.
 */
package com.evnevan.device.module.izar.re.mbus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.re.mbus.Annotations;
import com.evnevan.device.module.izar.re.mbus.EnumParameters;
import com.evnevan.device.module.izar.re.mbus.IRamData;

public final class ContextRadio {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.RADIO)
    private Boolean getRawValue() {
        int hfsendperiod = ramData.getHfSendPeriod().getByteArray()[0] & 0xFF;
        return hfsendperiod > 0;
    }

    @Annotations.RawSetter(EnumParameters.RADIO)
    private void setRawValue(final Boolean setvalue) {
        // radio on is stored as send period 8, radio off as send period 0
        Long value;
        // A null argument throws here when it is unboxed.
        if (setvalue) {
            value = 0x08l;
        } else {
            value = 0x00l;
        }
        // The new value is sized to the current field's byte count so the written field keeps its
        // width.
        int bytes = ramData.getHfSendPeriod().getByteCount();
        HexString hexstring = new HexString("", bytes);
        hexstring.setTypeB(value, false);
        ramData.setHfSendPeriod(hexstring);
    }

}
