/*
 * Maps bit 1 (0x02) of the RF control byte to a transmission scheme: set means FIXED_NETWORK,
 * clear means MOBILE. The setter reads, modifies and writes back the byte, so the other bits,
 * including bit 0 used for the lifetime formula, are kept. getValue shows the parameter only when
 * bit 0 or bit 3 of the RF sending service repeat value is set. It is editable only while RF is
 * active.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

import java.math.BigInteger;

public final class ContextRF6TimesRepeat {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.RawGetter(EnumParameters.RF_6_TIMES_REPEAT)
    private EnumTransmissionScheme getRawValue() {
        BigInteger rfActiveBitCombination = ramData.getRFControl().getTypeC(false);

        // Example: control 0x03 gives FIXED_NETWORK, and 0x01 gives MOBILE.
        return (rfActiveBitCombination.longValue() & 0x02) == 0x02
                ? EnumTransmissionScheme.FIXED_NETWORK
                : EnumTransmissionScheme.MOBILE;

    }

    @Annotations.RawSetter(EnumParameters.RF_6_TIMES_REPEAT)
    private void setRawValue(final EnumTransmissionScheme value) {
        BigInteger rfActiveBitCombination = ramData.getRFControl().getTypeC(false);
        long result = rfActiveBitCombination.longValue();

        // Example: 0x05 set to FIXED_NETWORK becomes 0x07, and 0x07 set to MOBILE becomes 0x05.
        // Any value other than FIXED_NETWORK, null included, clears the bit.
        if (value == EnumTransmissionScheme.FIXED_NETWORK) {
            result = result | 0x02;
        } else {
            result = result & ~0x02;
        }
        // The result is written back as a single byte.
        HexString hexInstallation = new HexString(new byte[1]);
        hexInstallation.setTypeC(new Long(result),false);
        ramData.setRFControl(hexInstallation);
    }

    @Annotations.ParameterGetter(EnumParameters.RF_6_TIMES_REPEAT)
    public final ISingleSelectionParameterValue<EnumTransmissionScheme> getValue(
            final ISingleSelectionParameterValue<EnumTransmissionScheme> parameterValue) {
        // Only active if bit 0 or bit 3 of "RF Sending Service Repeat" is set
        if ((simpleRawValues.getRFSendingServiceRepeat().getTypeC(false).intValue() & 0x09) == 0) {
            // When inactive, nothing else is set, so the other flags and the selection stay as
            // they were in the passed object.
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
            // The choices are rebuilt on every call, so repeated calls never duplicate entries.
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().add(EnumTransmissionScheme.FIXED_NETWORK);
            parameterValue.getPossibleValues().add(EnumTransmissionScheme.MOBILE);
            parameterValue.setSelection(getRawValue());
        }
        return parameterValue;
    }
}
