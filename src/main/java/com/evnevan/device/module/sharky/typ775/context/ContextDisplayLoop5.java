/*
 * Maps the DISPLAY_LOOP_5 on/off parameter onto the NOLOOP5 RAM flag, which stores the inverse, so
 * a set flag means the loop is off. The getter negates the flag. The private setter, reached
 * through its RawSetter annotation, negates the value and writes a new one-byte HexString.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * The Class ContextDisplayLoop5.
 */
public final class ContextDisplayLoop5 {

    @Annotations.DeviceInject private IRamData ramData;

    public ContextDisplayLoop5() {
        super();
    }

    @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_5)
    public Boolean getRawValue() {
        final Boolean nooloop = this.ramData.getNOLOOP5().getTypeD(false);
        // Example: NOLOOP5 set reads as FALSE, meaning loop 5 is inactive.
        return nooloop.booleanValue() ? Boolean.FALSE : Boolean.TRUE;
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_5)
    private  void setRawValue(final Boolean value) {
        // A null value throws here on unboxing, before NOLOOP5 is written.
        final Boolean bvalue = !value.booleanValue();
        final HexString hexvalue = new HexString(new byte[1]);
        hexvalue.setTypeD(bvalue, false);
        this.ramData.setNOLOOP5(hexvalue);
    }
}
