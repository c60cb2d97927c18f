/*
 * Handles the RF installation flag. The value reported is held in an instance field, not read from
 * RAM. The setter both updates that field and sets or clears bit 2 (0x04) of the RF start/stop
 * byte, keeping the byte's other bits. getValue reports the field only when bit 2 or bit 3 of the
 * RF sending service extend value is set, and it is editable only while RF is active.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

import java.math.BigInteger;

public final class ContextRFInstallation {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;
    /**
     * Starts FALSE and changes only through setRawValue, so until a set on this instance it reads
     * FALSE whatever bit 2 holds in RAM.
     */
    private Boolean installation = Boolean.FALSE;

    @Annotations.RawGetter(EnumParameters.RF_INSTALLATION)
    private Boolean getRawValue() {
        return installation;
    }

    @Annotations.RawSetter(EnumParameters.RF_INSTALLATION)
    private void setRawValue(final Boolean value) {
        BigInteger rfActiveBitCombination = ramData.getRFStartStop().getTypeC(false);
        long result = rfActiveBitCombination.longValue();

        // A null value fails on unboxing before RAM is touched. Example: start/stop 0x01 with true
        // becomes 0x05, and 0x05 with false becomes 0x01.
        if (value) {
            installation = Boolean.TRUE;
            result = result | 0x04;
        } else {
            installation = Boolean.FALSE;
            result = result & ~0x04;
        }
        HexString hexInstallation = new HexString(new byte[1]);
        hexInstallation.setTypeC(new Long(result),false);
        ramData.setRFStartStop(hexInstallation);
    }

    @Annotations.ParameterGetter(EnumParameters.RF_INSTALLATION)
    public final IPrimitiveParameterValue getValue(
            final IPrimitiveParameterValue parameterValue) {
        // Only active if bit 2 or bit 3 of "RF Sending Service Extend" is set
        if ((simpleRawValues.getRFSendingServiceExtend().getTypeC(false).intValue() & 0x0C) == 0) {
            // When inactive, the passed object's value and other flags are left as they were.
            parameterValue.setActive(false);
        } else {
            if (simpleRawValues.getRFActive()) {
                parameterValue.setReadOnly(false);
            } else {
                parameterValue.setReadOnly(true);
            }
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);

            parameterValue.setValue(getRawValue());
        }
        return parameterValue;
    }
}
