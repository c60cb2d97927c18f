package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextDisplayLoop2 {

    @Annotations.DeviceInject
    private IRamData ramData;

    // display loop 2 is enabled when the NOLOOP2 flag is not set
    @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_2)
    private Boolean getRawValue() {
        final Boolean nooloop = ramData.getNOLOOP2().getTypeD(false);

        // reverse the value
        return !nooloop;
    }

    // display loop 2 enabled clears the NOLOOP2 flag, disabled sets it
    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_2)
    private void setRawValue(final Boolean b) {
        // A null value throws here when it is unboxed.
        final Boolean value = b;

        // reverse the value
        final Boolean bvalue = !value;

        // The byte starts as zero, so only the flag set by setTypeD is carried into NOLOOP2.
        final HexString hexvalue = new HexString(new byte[1]);
        hexvalue.setTypeD(bvalue, false);
        ramData.setNOLOOP2(hexvalue);
    }

}
