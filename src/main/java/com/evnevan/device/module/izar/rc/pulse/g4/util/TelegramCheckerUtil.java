package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the checks on the byte layout of reply telegrams: CI at index 1, status at 11,
 * manufacturer byte at 14, reply subcode at 15, command byte and version at 16 and 17. It keeps no
 * state and is used through INSTANCE. Every failed check throws DeviceException with
 * COMMUNICATION_DATA_ERROR.
 */
public final class TelegramCheckerUtil {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Constants
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static final Logger LOG = LoggerFactory.getLogger(TelegramCheckerUtil.class);

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Class instantiation
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private TelegramCheckerUtil() {
        super();
    }

    /**
     * Create single object for the class.
     */
    public static final TelegramCheckerUtil INSTANCE = new TelegramCheckerUtil();

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Check command
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Checks the header fields of a command telegram.
     * @param data data to be checked
     * @throws DeviceException if the telegram is in error
     */
    public void checkCommandTelegramHeader(final byte[] data) throws DeviceException {
        // The CI check must come first. A 6-byte error frame would otherwise fail with an index
        // exception at byte 11 instead of being logged and turned into a DeviceException.
        checkCiField(data);
        checkStatusField(data);
        checkManufacturerDataByte(data);
        checkCommandReplySubcode(data);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Check common fields of telegrams
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Checks the CI-field of EN 13757-3 data for an error message or an unexpected CI data. If the CI indicates data error an errormessage showing the telegram datas will be logged.
     * @param data data to be checked
     * @throws DeviceException if the telegram is in error
     */
    public void checkCiField(final byte[] data) throws DeviceException {
        // The byte is read as unsigned so it compares directly with the hex constants. A telegram
        // shorter than 2 bytes throws ArrayIndexOutOfBoundsException here.
        final int ci = Byte.toUnsignedInt(data[1]);
        // An error frame is recognised only at exactly 6 bytes. A 0x70 CI with any other length
        // falls to the next branch and is rejected without a log line.
        if (ci == 0x70 && data.length == 6) {
            // error frame
            final int applicationError = Byte.toUnsignedInt(data[2]);
            // Command, version and error code are logged only when byte 2 is 0xF1; any other value
            // gets a generic log line. Both paths throw.
            if (applicationError == 0xF1) {
                // application error
                final HexString command = new HexString(Byte.toUnsignedInt(data[3]));
                final HexString commandVersion = new HexString(Byte.toUnsignedInt(data[4]));
                final HexString errorcode = new HexString(Byte.toUnsignedInt(data[5]));
                final String errorMessage = getErrorMessage(errorcode.getTypeC().intValue());
                LOG.error("Command {} with version {} failed with errorCode {}, \"{}\"", command, commandVersion, errorcode, errorMessage);
            } else {
                LOG.error("Unknown error frame received");
            }
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        } else if (ci != 0x72) {
            // wrong CI value
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
    }

    /**
     *
     * @param errorCode errorCode
     * @return string representation of an error code
     */
    private static String getErrorMessage(final int errorCode) {
        // Used only for the log text. Codes 1 to 8 have a message, and every other code maps to
        // "Unknown".
        String errorMessage;
        switch(errorCode) {
            case 1:
                errorMessage = "Unused";
                break;
            case 2:
                errorMessage = "Length did not fit";
                break;
            case 3:
                errorMessage = "Access denied";
                break;
            case 4:
                errorMessage = "Command execution failed";
                break;
            case 5:
                errorMessage = "Version of command not supported";
                break;
            case 6:
                errorMessage = "Command not supported";
                break;
            case 7:
                errorMessage = "Application frame error";
                break;
            case 8:
                errorMessage = "Parameter wrong or missing";
                break;
            default:
                errorMessage = "Unknown";
                break;
        }
        return errorMessage;
    }

    /**
     * Checks the status field of a telegram.
     * @param data data to be checked
     */
    public void checkStatusField(final byte[] data) {
        // the status value is read but not evaluated
        final int status1 = Byte.toUnsignedInt(data[11]);
    }

    /**
     * Checks one byte of a command telegram manufacturer data.
     * @param data data to be checked
     * @throws DeviceException if the value is not correct
     */
    public void checkManufacturerDataByte(final byte[] data) throws DeviceException {
        // Unlike the CI check, this check and the ones after it write no log output on failure.
        final int mf = Byte.toUnsignedInt(data[14]);
        if (mf != 0x0F) {
            // wrong value
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
    }

    /**
     * Checks the CommandReplySubcode.
     * @param data data to be checked
     * @throws DeviceException if the value is not correct
     */
    public void checkCommandReplySubcode(final byte[] data) throws DeviceException {
        final int commandReplySubcode = Byte.toUnsignedInt(data[15]);
        if (commandReplySubcode != 0xB0) {
            // wrong value
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
    }

    /**
     * Checks the command byte and command version of a telegram.
     * @param data data to be checked
     * @param commandbyte expected command byte
     * @param commandversion expected command version
     * @throws DeviceException if the value is not correct
     */
    public void checkCommandByteVersion(final byte[] data, final byte commandbyte, final byte commandversion) throws DeviceException {
        // The command byte is compared before the version. Both mismatches throw the same error,
        // so the caller cannot tell which one failed.
        final int telegramCommandByte = Byte.toUnsignedInt(data[16]);
        final int givenCommandByte = Byte.toUnsignedInt(commandbyte);
        if (telegramCommandByte != givenCommandByte) {
            // command byte does not fit
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        final int telegramCommandVersion = Byte.toUnsignedInt(data[17]);
        final int givenCommandVersion = Byte.toUnsignedInt(commandversion);
        if (telegramCommandVersion != givenCommandVersion) {
            // command version does not fit
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
    }

}
