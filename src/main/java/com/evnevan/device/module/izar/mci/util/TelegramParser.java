/*
 * Decodes DM response telegrams. A multi-command data block is split into segments keyed by
 * command, and the payload of a chosen segment can then be copied into device RAM at a block
 * address. A single-command reply is instead checked byte by byte against the expected command and
 * version before its payload is returned. The CI-byte check accepts 0x72 and turns every other
 * value into logged error details and a communication data error, decoding 0x6F error telegrams
 * further.
 */
package com.evnevan.device.module.izar.mci.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.izar.mci.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.util.EnumMap;
import java.util.Map;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

/**
 * Parses and splits different data formats into fragments.
 */
@Slf4j
public final class TelegramParser {

    @Data
    public static final class Segment {

        private final int segmentId;
        private final EnumCommandConstant command;
        private final EnumCommandVersionConstant commandVersion;
        private final HexString data;
    }

    public Segment parseSingleTelegram(final HexString _telegram,
            final EnumCommandConstant _command, final EnumCommandVersionConstant _version)
        throws DeviceException {
        // The DM block runs from index 19 up to, but not including, the last two bytes of the
        // telegram.
        HexString dmBlock = _telegram.getSlice(19, _telegram.getByteCount() - 2);
        byte[] bmBlockBytes = dmBlock.getByteArray();

        // The four header positions must hold 0x0F, 0xB0, the expected command and the expected
        // version, each checked in turn by TelegramChecker.
        TelegramChecker.assertByte(0x0F, bmBlockBytes[0], "DM Command DIF not found");
        TelegramChecker.assertByte(0xB0, bmBlockBytes[1], "DM Command subcode not found");
        TelegramChecker.assertByte(_command.getIvalue(), bmBlockBytes[2], "Different command byte detected");
        TelegramChecker.assertByte(_version.getIvalue(), bmBlockBytes[3], "Different command version byte detected");

        // A single reply carries no segment number, so -1 marks it; the payload is everything
        // after the four header bytes.
        Segment segment =
                new Segment(-1, _command, _version, dmBlock.getSlice(4));

        return segment;
    }

    public Map<EnumCommandConstant, Segment> parseSegments(final HexString _telegramDataBlock) throws DeviceException {
        if (log.isDebugEnabled()) {
            log.debug("Parse segments from data block {}", _telegramDataBlock.getHumanReadableString());
        }
        int pos = 0;
        byte[] dataBytes = _telegramDataBlock.getByteArray();
        // Fewer than three bytes cannot hold the 0x8F 0x00 0xB0 header checked below.
        if (dataBytes.length < 3) {
            log.error("DM data block too short");
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        TelegramChecker.assertByte(0x8F, dataBytes[pos++], "DM Command DIF not found");
        TelegramChecker.assertByte(0x00, dataBytes[pos++], "DM Command DIFE not found");
        TelegramChecker.assertByte(0xB0, dataBytes[pos++], "DM Command subcode not found");

        HexString tempTelegramData = _telegramDataBlock.getSlice(3);

        Map<EnumCommandConstant, Segment> result = new EnumMap<>(EnumCommandConstant.class);
        // Each pass consumes one whole segment from the remaining bytes; the loop ends when they
        // are used up exactly.
        while (tempTelegramData.getByteCount() > 0) {
            byte[] telegramDataBytes = tempTelegramData.getByteArray();
            if (telegramDataBytes.length < 5) {
                log.error("DM segment header incomplete");
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            byte lenLsb = telegramDataBytes[0];
            byte lenMsb = telegramDataBytes[1];
            // Little-endian length: bytes 0x07 0x00 give 7. It counts segment id, command, version
            // and data, but not the two length bytes.
            int datalen = ((lenMsb & 0xFF) << 8) | (lenLsb & 0xFF);
            // The length must cover at least the three header bytes and fit in what remains; a
            // length of 7 needs 9 bytes.
            if (datalen < 3 || datalen + 2 > telegramDataBytes.length) {
                log.error("Invalid DM segment length {}", datalen);
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            int segmentId = telegramDataBytes[2] & 0xFF;

            EnumCommandConstant enumCommand = EnumCommandConstant.valueOf(telegramDataBytes[3]);
            EnumCommandVersionConstant enumCommandVersion = EnumCommandVersionConstant.valueOf(telegramDataBytes[4]);

            // With a length of 7 the payload is bytes 5 to 8, and the next segment starts at index
            // 9.
            HexString data = tempTelegramData.getSlice(5, datalen + 2);
            // Keyed by command, so a later segment with the same command replaces an earlier one.
            result.put(enumCommand, new Segment(segmentId, enumCommand, enumCommandVersion, data));
            tempTelegramData = tempTelegramData.getSlice(datalen + 2);
        }

        return result;
    }

    public void writeRam(final IRamData _ramData, final int _blockAddress,
            final EnumCommandConstant _segmentType, final Map<EnumCommandConstant, Segment> _result) {
        // If no segment of that type was parsed, RAM is left untouched.
        Segment segment = _result.get(_segmentType);
        if (segment != null) {
            _ramData.writeRam(_blockAddress, segment.getData().getByteArray());
        }
    }

    /**
     * Returns normally only for CI 0x72; every other path ends in a DeviceException.
     */
    public void checkCiField(final byte[] _bytes, final int _offset) throws DeviceException {
        // no error
        if (_bytes[_offset] == 0x72) {
            return;
        }

        // error parsing
        if (_bytes[_offset] != 0x6F) {
            log.error("Unknown telegram received");
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        // parse error telegram
        int pos = _offset + 13;
        if (_bytes[pos] == (byte) 0xF1) {
            // single error message
            byte dmCommand = _bytes[++pos];
            byte dmCommandVersion = _bytes[++pos];
            byte dmErrorCode = _bytes[++pos];

            EnumCommandConstant command = EnumCommandConstant.valueOf(dmCommand);
            EnumCommandVersionConstant commandVersion = EnumCommandVersionConstant.valueOf(dmCommandVersion);
            EnumDmErrorCode errorCode = EnumDmErrorCode.fromErrorCode(dmErrorCode);

            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append("Application layer error. Command: ")
                    .append(command == null ? Byte.toString(dmCommand) : command.name())
                    .append(", Version: ")
                    .append(commandVersion == null ? Byte.toString(dmCommandVersion) : commandVersion.name())
                    .append(", Error code: ")
                    .append(errorCode.name());

            log.error(errorMessage.toString());
        } else if (_bytes[pos] == (byte) 0xF4) {
            // multi frame message
            ++pos;

            // Each pass consumes the five header bytes and the rest of the segment; the error code
            // byte is read only when the segment length exceeds 3.
            while (_bytes.length >= pos + 5) {
                // Low byte first, as in parseSegments; the count includes segment id, command and
                // version.
                int segmentLength = (_bytes[pos++] & 0x00FF) | ((_bytes[pos++] & 0x00FF) << 8);
                byte segmentId = _bytes[pos++];
                byte dmCommand = _bytes[pos++];
                byte dmCommandVersion = _bytes[pos++];
                // A length above 3 means an error-code byte follows the three header bytes.
                if (segmentLength > 3 && pos < _bytes.length) {
                    byte dmErrorCode = _bytes[pos];

                    EnumCommandConstant command = EnumCommandConstant.valueOf(dmCommand);
                    EnumCommandVersionConstant commandVersion = EnumCommandVersionConstant.valueOf(dmCommandVersion);
                    EnumDmErrorCode errorCode = EnumDmErrorCode.fromErrorCode(dmErrorCode);

                    StringBuilder errorMessage = new StringBuilder();
                    errorMessage.append("Application layer error in multi frame command. Segment: ")
                            .append(segmentId)
                            .append(", Command: ")
                            .append(command == null ? Byte.toString(dmCommand) : command.name())
                            .append(", Version: ")
                            .append(commandVersion == null ? Byte.toString(dmCommandVersion) : commandVersion.name())
                            .append(", Error code: ")
                            .append(errorCode.name());

                    log.error(errorMessage.toString());
                }
                // Skips the rest of the segment: a length of 4 moves one byte, past the error
                // code, and lengths of 3 or less move nothing.
                pos += Math.max(segmentLength - 3, 0);
            }
        }

        // Every error telegram, once decoded, is logged in full before the exception is thrown.
        StringBuilder telMessage = new StringBuilder();
        telMessage.append("Complete telegram was ").append(HexString.getHumanReadableString(_bytes));
        log.error(telMessage.toString());

        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
    }
}
