/*
 * Maps the DISPLAY_LOOP_3 on/off parameter onto the NOLOOP3 RAM flag, which holds the inverse, so
 * a set flag means the loop is off. The getter negates the stored flag. The setter negates the
 * given value and writes it as a new one-byte HexString.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * The Class ContextDisplayLoop3.
 */
public final class ContextDisplayLoop3 {

    @Annotations.DeviceInject private IRamData ramData;

    public ContextDisplayLoop3() {
        super();
    }

    @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_3)
    public Boolean getRawValue() {
        final Boolean nooloop = this.ramData.getNOLOOP3().getTypeD(false);
        // Example: NOLOOP3 set gives FALSE; NOLOOP3 clear gives TRUE.
        return nooloop.booleanValue() ? Boolean.FALSE : Boolean.TRUE;
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_3)
    public void setRawValue(final Boolean value) {
        // A null value throws NullPointerException on unboxing before RAM is touched.
        final Boolean bvalue = !value.booleanValue();
        final HexString hexvalue = new HexString(new byte[1]);
        hexvalue.setTypeD(bvalue, false);
        this.ramData.setNOLOOP3(hexvalue);
    }
}
