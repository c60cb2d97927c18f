/*
 * Validates the reply telegrams of read commands and copies fixed byte ranges of their payload
 * into the device RAM image held by IRamData. Each reader unwraps the response through
 * TelegramChecker.checkTelegram and HyGroupIrdaTelegram, then validates the payload with
 * TelegramCheckerUtil. Any mismatch throws DeviceException before the RAM write, so IRamData is
 * left unchanged. The class keeps no state: the caller passes in the IRamData. Each reader writes
 * to its own RAM address: 0, 200, 600, 700, 800, 1000, 1200, 1400, 2500, 9700 or 10000.
 * readCommandReply only validates and stores nothing.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.util.Arrays;

/**
 * Parse Telegram And Store To RamData
 */
public final class ReadOperationTelegramParser {

    /**
     * Read Command ReadApplication
     * @param gRamData ram data
     * @param response telegram reply
     * @throws DeviceException if Telegram not valid
     */
    public void readApplicationReset(final IRamData gRamData, final Object response) throws DeviceException {
        // The raw response is checked and unwrapped first. Every byte index used below refers to
        // the payload from getData, not to the outer frame.
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        // Unlike the other readers, this one checks only the CI and status fields. Bytes 14 to 17
        // are not compared to the manufacturer, subcode, command or version values; byte 14 is
        // instead the first byte copied.
        TelegramCheckerUtil.INSTANCE.checkCiField(byteArray);
        // checkStatusField only reads byte 11 and never throws, so the CI check is the only
        // rejection here.
        TelegramCheckerUtil.INSTANCE.checkStatusField(byteArray);

        //byte 14 - 45
        int offset = 14;
        // getSlice treats the end index as exclusive, which matches the "14 - 45" note. 46 - 14
        // gives a 32-byte block.
        int endIndex = 46;

        // The 32 bytes fill RAM addresses 0 to 31.
        gRamData.writeRam(0, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * OK CMD Reply
     * @param response telegram reply
     * @throws DeviceException error if Command Invalid
     */
    public void readCommandReply(final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        // This is header validation only. Byte 1 must be 0x72, byte 14 must be 0x0F and byte 15
        // must be 0xB0. A 6-byte frame with CI 0x70 is logged as an error frame and then rejected.
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
    }

    /**
     * CMD Read RF Transmission SCHEME
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException rasied if telegram invalid
     */
    public void readRfTransmissionScheme(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        // Payload byte 16 must equal the first byte of the TRANSMISSION_SCHEME constant, and byte
        // 17 the first byte of COMMAND_VERSION_READ. This rejects a reply that belongs to another
        // command.
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.TRANSMISSION_SCHEME.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 27
        int offset = 18;
        // Bytes 18 to 27 give 10 bytes. Byte 18 is the first byte after the command and version
        // bytes that were checked.
        int endIndex = 28;

        // The scheme occupies RAM addresses 200 to 209.
        gRamData.writeRam(200, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * DATE TIME Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readDateTime(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        // The same command and version check is applied with the DATE_TIME command byte.
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.DATE_TIME.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 22 val 5 byte
        int offset = 18;
        // 23 - 18 = 5 bytes, matching the "val 5 byte" note.
        int endIndex = 23;

        // The date and time land at addresses 700 to 704.
        gRamData.writeRam(700, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * LIFE TIME Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readLifetime(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.LIFETIME.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 19 lifetime
        int offset = 18;
        // This is a 2-byte value, bytes 18 and 19.
        int endIndex = 20;

        // The value is stored at addresses 800 and 801.
        gRamData.writeRam(800, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * DUE DATE Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readDueDate(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.DUE_DATE.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 23
        int offset = 18;
        // 24 - 18 = 6 bytes.
        int endIndex = 24;

        // The due date fills addresses 1000 to 1005.
        gRamData.writeRam(1000, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * DUE_DATE_INVERSE_COMPACT_PROFILE Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readDueDateInverseCompactProfile(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.DUE_DATE_INVERSE_COMPACT_PROFILE.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 24
        int offset = 18;
        // 25 - 18 = 7 bytes.
        int endIndex = 25;

        // The block is stored at addresses 1400 to 1406.
        gRamData.writeRam(1400, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * OWNERSHIPNUMBER.READ Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readOwnershipNumber(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.OWNERSHIP_NUMBER.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 21
        int offset = 18;
        // The first 4 payload bytes after the header form a fixed part. The ownership number text
        // follows them.
        int endIndex = 22;

        // The fixed part fills addresses 2500 to 2503, directly before the text area that starts
        // at 2504.
        gRamData.writeRam(2500, hexString.getSlice(offset, endIndex).getByteArray());

        // The length is read from gRamData only after the write at 2500. It is decoded with
        // getTypeC(false) and is not clamped to any range.
        int dataLength = gRamData.getOwnershipNumberLength().getTypeC(false).intValue();
        int expectedSixDiField = 14;
        // The text area at 2504 is treated as 14 bytes. Whatever part the reply does not fill is
        // padded. For example, dataLength 10 leaves 4 bytes to pad.
        int datainreverseLength = expectedSixDiField - dataLength;

        // The variable text starts at payload byte 22, right after the 4-byte fixed part.
        offset = endIndex; //start after prev

        // With dataLength 10 the slice covers bytes 22 to 31.
        endIndex = offset + dataLength;

        // A length of 0 skips the copy, and the whole 14-byte area is then padded.
        if(dataLength > 0) {
            gRamData.writeRam(2504, hexString.getSlice(offset, endIndex).getByteArray());
        }

        // A length of exactly 14 needs no padding. A length above 14 makes this value negative:
        // all of those bytes are still written from 2504 on, and no padding is written.
        if(datainreverseLength > 0) {

            // The padding starts right after the copied text. With dataLength 10 it covers
            // addresses 2514 to 2517.
            offset = 2504 + dataLength;

            byte[] byteArrayToWrite = new byte[datainreverseLength];

            // ASCII spaces overwrite any older text left over from a longer number.
            Arrays.fill(byteArrayToWrite, (byte) ' '); //initialize with empty space

            gRamData.writeRam(offset, byteArrayToWrite);
        }
    }

    /**
     * PULSE_WEIGHT.READ Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readPulseWeight(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        // The command byte checked here is the PULSE_WEIGHT one.
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.PULSE_WEIGHT.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 24
        int offset = 18;
        // 25 - 18 = 7 bytes.
        int endIndex = 25;

        // The pulse weight is stored at addresses 9700 to 9706.
        gRamData.writeRam(9700, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * FULL_ERROR_STATE.READ Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readAlarms(final IRamData gRamData, final Object response) throws DeviceException {

        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        // The FULL_ERROR_STATE command byte is required here, although the data ends up in the
        // alarm area.
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.FULL_ERROR_STATE.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 19
        int offset = 18;
        // This is a 2-byte error state, bytes 18 and 19.
        int endIndex = 20;

        // The error state is stored at addresses 600 and 601.
        gRamData.writeRam(600, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * FUNCTION_PROFILE.READ Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readFunctionProfile(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.FUNCTION_PROFILE.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18 - 32
        int offset = 18;
        // 33 - 18 = 15 bytes.
        int endIndex = 33;

        // The function profile fills addresses 1200 to 1214.
        gRamData.writeRam(1200, hexString.getSlice(offset, endIndex).getByteArray());
    }

    /**
     * LOG_DATALOGGING PERIOD Command
     * @param gRamData ramdata response
     * @param response telegram reply
     * @throws DeviceException error if response invalid
     */
    public void readDatalogger(final IRamData gRamData, final Object response) throws DeviceException {
        HyGroupIrdaTelegram hyGroupIrdaTelegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(response).getData());
        byte[] byteArray = hyGroupIrdaTelegram.getData();

        HexString hexString = new HexString(byteArray);
        TelegramCheckerUtil.INSTANCE.checkCommandTelegramHeader(byteArray);
        // The reply must carry the LOG_DATALOGGINGPERIOD command byte and the read version.
        TelegramCheckerUtil.INSTANCE.checkCommandByteVersion(byteArray, EnumCommandConstant.LOG_DATALOGGINGPERIOD.getHexValue().getByteArray()[0], EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue().getByteArray()[0]);

        //byte 18
        int offset = 18;
        // Only byte 18 is taken, giving a 1-byte slice.
        int endIndex = 19;

        byte[] dataToWrite = hexString.getSlice(offset, endIndex).getByteArray();

        // That single byte is stored at address 10000.
        gRamData.writeRam(10000, dataToWrite);
    }
}
