/*
 * Builds write-command telegrams as HexString values, with one public method per setting. Each
 * method starts from HeaderConstants.COMMAND_HEADER and appends the setting's command code, the
 * write command version and the caller's communication password. Most methods then add a payload
 * copied from a fixed offset and length of the IRamData image, so the caller must fill that image
 * with the intended values before asking for a telegram. Methods keep no state between calls and
 * each returns a new HexString. The variant given at construction is consulted only by
 * writeDueDate.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.common.g4.IRciG4Variant;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteOperationTelegramCreator {

    private static final Logger LOG = LoggerFactory.getLogger(WriteOperationTelegramCreator.class);

    /**
     * Decides whether writeDueDate checks and replaces the due-date EC byte before building the
     * payload.
     */
    private final IRciG4Variant variant;

    public WriteOperationTelegramCreator(final IRciG4Variant variant) {
        this.variant = variant;
    }

    /**
     * The payload is the 15 bytes of the RAM image starting at offset 1200, appended directly
     * after the password.
     */
    public HexString writeFunctionProfile(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.FUNCTION_PROFILE.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        ret.append(new HexString(ramData.readRam(1200,15)));
        return ret;
    }

    public HexString writeTransmissionScheme(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.TRANSMISSION_SCHEME.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        ret.append(new HexString(ramData.readRam(200,10)));
        return ret;
    }

    /**
     * The payload is 5 bytes from offset 700, so the date and time sent are whatever the RAM image
     * holds when this is called, not the clock at transmission.
     */
    public HexString writeDateTime(final IRamData ramdata, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.DATE_TIME.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        ret.append(new HexString(ramdata.readRam(700,5)));
        return ret;
    }

    public HexString writeDueDate(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.DUE_DATE.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);

        // Only the first byte of the stored EC value is examined. For a waterbox variant, any
        // value other than 0x13 or 0x1b is replaced by 0x13 in ramData itself, so the change
        // outlives this call; other variants send the byte as stored.
        final byte ecByte = ramData.getDueDateEC().getByteArray()[0];
        if (variant.isWaterbox() && ecByte != 0x13 && ecByte != 0x1b) {
            ramData.setDueDateEC(new HexString(new int[] { 0x13 }));
            LOG.warn("Device has invalid EC setting. Setting it to 0x13 manually. Otherwise writing would fail.");
        }

        // The 6-byte payload from offset 1000 is read after the EC check and any replacement, so
        // it reflects the RAM image as that step left it.
        final byte[] bytes = ramData.readRam(1000, 6);
        ret.append(new HexString(bytes));
        return ret;
    }

    public HexString writeDueDateInverseCompactProfile(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.DUE_DATE_INVERSE_COMPACT_PROFILE.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        ret.append(new HexString(ramData.readRam(1400,7)));
        return ret;
    }

    /**
     * Unlike the RAM-backed writers, the payload is the writePassword argument itself, appended
     * right after the communication password; writeUserPassword has the same shape.
     */
    public HexString writeAesKey(final HexString communicationPassword, final HexString writePassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.AES_KEY.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        ret.append(writePassword);
        return ret;
    }

    /**
     * The telegram ends with the password; no payload follows.
     */
    public HexString writeAlarms(final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.FULL_ERROR_STATE.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        return ret;
    }

    public HexString writeUserPassword(final HexString communicationPassword, final HexString writePassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.USER_PASSWORD.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        ret.append(writePassword);
        return ret;
    }

    public HexString writeOwnershipNumber(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.OWNERSHIP_NUMBER.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);

        // The length is decoded with getTypeC from the RAM image and decides how many bytes of the
        // number follow the fixed part.
        final int length = ramData.getOwnershipNumberLength().getTypeC().intValue();
        // These four bytes from offset 2500 are sent whatever the length.
        ret.append(new HexString(ramData.readRam(2500, 4)));

        // The number is right-aligned so that its last byte sits at offset 2517; for length 6 the
        // read covers offsets 2512 to 2517. A zero or negative length appends nothing after the
        // fixed four bytes.
        if (length > 0) {
            ret.append(new HexString(ramData.readRam(2518 - length, length)));
        }
        return ret;
    }

    public HexString writePulseweight(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.PULSE_WEIGHT.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);

        ret.append(new HexString(ramData.readRam(9700,7)));
        return ret;
    }

    public HexString writeLifetime(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.LIFETIME.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        ret.append(new HexString(ramData.readRam(800,2)));
        return ret;
    }

    public HexString writeDataloggingPeriod(final IRamData ramData, final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.LOG_DATALOGGINGPERIOD.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        // The payload is a single byte from offset 10000.
        ret.append(new HexString(ramData.readRam(10000,1)));
        return ret;
    }

    /**
     * Like writeAlarms, this carries nothing after the password.
     */
    public HexString writeDataloggingReset(final HexString communicationPassword) {
        final HexString ret = new HexString(HeaderConstants.COMMAND_HEADER);
        ret.append(EnumCommandConstant.LOG_RESET.getHexValue());
        ret.append(EnumCommandVersionConstant.COMMAND_VERSION_WRITE.getHexValue());
        ret.append(communicationPassword);
        return ret;
    }
}
