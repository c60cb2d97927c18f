package com.bridetra.metering.izar.com;

import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;

/**
 * Utility class, that neutralizes the differences between the DM and OMS key exchange formats.
 */
public class KeyExchangeNeutralizer {
    /**
     * Convert the provided individual values to an M-Bus secondary meter address.
     *
     * @param manufacturerCode   manufacturer code of the external device
     * @param identificationNo   mbus identification number of the external device
     * @param version            mbus address version of the external device
     * @param deviceType         mbus type of the external device
     * @return                   MbusMeterAddress object from the provided data, or null if any value is missing
     */
    public static MbusMeterAddress getMbusMeterAddress(String manufacturerCode, String identificationNo, String version, String deviceType) {
        MbusMeterAddress address = null;

        // If any part is null, the result is null rather than a partial address.
        if (manufacturerCode != null && identificationNo != null && version != null && deviceType != null) {
            Object addressType = MbusMeterAddress.MBUS_ADDRESS_TYPE;
            // The parts are joined in this fixed order, and "000" is always appended. For example,
            // "DME", "01", "07" and "12345678" give "UDME010712345678000". No part is
            // length-checked here.
            final String addressString = "U" + manufacturerCode + version + deviceType + identificationNo + "000"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            MbusSecondaryAddress secondaryAdr = new MbusSecondaryAddress(addressString);
            address = new MbusMeterAddress(secondaryAdr);
        }

        return address;
    }
}
