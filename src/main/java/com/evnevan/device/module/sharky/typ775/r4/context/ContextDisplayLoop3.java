/*
 * Exposes whether display loop 3 is enabled as a boolean parameter, stored inverted in the NOLOOP3
 * RAM flag. The parameter getter reads the raw value and applies it both as the value and as the
 * read-only state.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextDisplayLoop3 {

    @Annotations.DeviceInject
    private IRamData ramData;

    // display loop 3 is enabled when the NOLOOP3 flag is not set
    @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_3)
    private Boolean getRawValue() {
        final Boolean nooloop = ramData.getNOLOOP3().getTypeD(false);

        // reverse the value
        return !nooloop;
    }

    // display loop 3 enabled clears the NOLOOP3 flag, disabled sets it
    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_3)
    private void setRawValue(final Boolean b) {
        final Boolean value = b;

        // reverse the value
        final Boolean bvalue = !value;

        // The flag is built from a zeroed single byte, not from the current NOLOOP3 value.
        final HexString hexvalue = new HexString(new byte[1]);
        hexvalue.setTypeD(bvalue, false);
        ramData.setNOLOOP3(hexvalue);
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_3)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        final IPrimitiveParameterValue parameterValue = value;
        final Boolean value1 = getRawValue();
        // The read-only state mirrors the value: loop 3 is read-only while enabled and editable
        // while disabled.
        parameterValue.setReadOnly(value1);
        parameterValue.setValue(value1);
        return parameterValue;
    }
}
