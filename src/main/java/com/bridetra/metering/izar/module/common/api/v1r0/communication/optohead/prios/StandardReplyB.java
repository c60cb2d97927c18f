/*
 * Decodes a 12-byte PRIOS Standard Reply B into version, manufacturer, medium and serial fields,
 * and always builds an M-Bus secondary address from them. The base constructor checks the length
 * first. The fields are then read at fixed positions, after which the manufacturer and serial
 * bytes are re-read in wire order for the address.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Representation of the Standard Reply Byte B received from the PRIOS.
 *
 */
@Keep
public final class StandardReplyB extends AbstractPriosTelegram {

    /**
     * The length of this telegram.
     */
    public static final int TELLENGTH = 12;

    private static final Logger LOG = LoggerFactory.getLogger(StandardReplyB.class);

    private final byte generationOfMeter;
    private final byte mainVersion;
    @Deprecated
    private final byte[] manufacturer = new byte[2];
    private final byte medium;
    private final byte patchVersion;
    private final byte radioModuleType;
    private final byte[] serialNumber = new byte[4];
    private final byte subVersion;
    private final MbusSecondaryAddress mbusSecondaryAddress;

    public StandardReplyB(byte[] telegram) throws IOException {
        super(telegram, TELLENGTH);

        // The raw telegram is logged at debug level before any field is decoded.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Standard Reply B: {}", new HexString(telegram).getHumanReadableString());
        }

        int bytePos = 0;
        // Byte layout: 0 radio module type, 1 main, 2 sub and 3 patch version, 4-5 manufacturer, 6
        // generation, 7 medium, 8-11 serial number.
        radioModuleType = telegram[bytePos++];
        mainVersion = telegram[bytePos++];
        subVersion = telegram[bytePos++];
        patchVersion = telegram[bytePos++];
        manufacturer[0] = telegram[bytePos++];
        manufacturer[1] = telegram[bytePos++];
        generationOfMeter = telegram[bytePos++];
        medium = telegram[bytePos++];
        // bytePos is 8 here; the serial is stored reversed, so telegram[11] becomes
        // serialNumber[0], matching the MSB-first description of getSerialNumber.
        serialNumber[0] = telegram[bytePos + 3];
        serialNumber[1] = telegram[bytePos + 2];
        serialNumber[2] = telegram[bytePos + 1];
        serialNumber[3] = telegram[bytePos + 0];

        // The position is reset to re-read manufacturer bytes 4-5 and serial bytes 8-11
        // unreversed, the order in which they are handed to the address.
        bytePos = 4;
        byte[] rawManufacturer = new byte[2];
        rawManufacturer[0] = telegram[bytePos++];
        rawManufacturer[1] = telegram[bytePos++];
        byte[] rawSerialNumber = new byte[4];
        bytePos = 8;
        rawSerialNumber[0] = telegram[bytePos++];
        rawSerialNumber[1] = telegram[bytePos++];
        rawSerialNumber[2] = telegram[bytePos++];
        rawSerialNumber[3] = telegram[bytePos++];
        // Unlike Reply A there is no SAP check here, so this field is set on every successful
        // construction.
        mbusSecondaryAddress = new MbusSecondaryAddress(rawManufacturer, rawSerialNumber, medium, generationOfMeter);

        if (LOG.isDebugEnabled()) {
            LOG.debug("Determine device identification using Hydrometer Standard algorithm (MBus Secondary Address). {}",
                    mbusSecondaryAddress);
        }
    }

    public byte getGenerationOfMeter() {
        return generationOfMeter;
    }

    public byte getMainVersion() {
        return mainVersion;
    }

    /**
     * Returns the LSB first manufacturer code
     *
     * @return the LSB first manufacturer code
     */
    @Deprecated
    public byte[] getManufacturer() {
        return manufacturer.clone();
    }

    public byte getMedium() {
        return medium;
    }

    public byte getPatchVersion() {
        return patchVersion;
    }

    public byte getRadioModuleType() {
        return radioModuleType;
    }

    /**
     * Returns the MSB first serialnumber
     *
     * @return the MSB first serialnumber
     */
    public byte[] getSerialNumber() {
        // Returns a copy, so callers cannot alter the stored reversed serial.
        return serialNumber.clone();
    }

    public byte getSubVersion() {
        return subVersion;
    }

    /**
     * A secondary address according to the M-Bus guideline.
     *
     * @return MBusSecondaryAddress.
     */
    public MbusSecondaryAddress getMbusSecondaryAddress() {
        // Never null for a constructed instance.
        return mbusSecondaryAddress;
    }

}
