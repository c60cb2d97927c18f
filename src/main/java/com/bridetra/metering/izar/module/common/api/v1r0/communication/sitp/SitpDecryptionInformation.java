package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;

/**
 * This class contains information necessary to decrypt responses.
 */
public class SitpDecryptionInformation {

    private final HexString keyCounter;
    private final MbusSecondaryAddress secondaryAddress;
    private final byte direction;

    /**
     * Create a new SITP decryption info.
     *
     * @param secondaryAddress secondary address
     * @param keyCounter key counter
     * @param direction direction
     */
    public SitpDecryptionInformation(final MbusSecondaryAddress secondaryAddress, final HexString keyCounter, final byte direction) {
        // Arguments are stored as given, without null or range checks.
        this.keyCounter = keyCounter;
        this.secondaryAddress = secondaryAddress;
        this.direction = direction;
    }

    public MbusSecondaryAddress getSecondaryAddress() {
        return secondaryAddress;
    }

    public HexString getKeyCounter() {
        return keyCounter;
    }

    public byte getDirection() {
        return direction;
    }
}
