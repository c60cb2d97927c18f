package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;

/**
 * Every read request here has the same layout: COMMAND_HEADER, the command code, the read version,
 * then the communication password. Only the command code differs between methods.
 */
public final class ReadOperationTelegramCreator {

    /**
     * Prepare the command to read the RF transmission schemes, so that they
     * can be written to the queue.
     * 
     * @return HexString command
     */
    public HexString prepareRfTransmissionSchemes(HexString communicationPassword) {
        // The append order is the request format, and the password always comes last; reordering
        // these calls changes the bytes sent.
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.TRANSMISSION_SCHEME.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare the command to read the actual date and time from the driver, so
     * that it can be written to the queue.
     * 
     * @return HexString command
     */
    public HexString prepareDateTime(HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.DATE_TIME.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the lifetime, so that it can be written to the
     * queue.
     * 
     * @return HexString command
     */
    public HexString prepareLifetime(HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.LIFETIME.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the due date, so that it can be written to the
     * queue.
     * 
     * @return HexString command
     */
    public HexString prepareDueDate(HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.DUE_DATE.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the due date of the inverse compact profile,
     * so that it can be written to the queue.
     * 
     * @return HexString command
     */
    public HexString prepareDueDateInverseCompactProfile(HexString communicationPassword) {
        // Same layout as prepareDueDate, using its own command code for the inverse compact
        // profile.
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.DUE_DATE_INVERSE_COMPACT_PROFILE.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the ownership number of the device, so that it can be written to the queue.
     * 
     * @return HexString command
     */
    public HexString prepareOwnershipNumber(HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.OWNERSHIP_NUMBER.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the pulse weight.
     * 
     * @return HexString command
     */
    public HexString preparePulseWeight(HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.PULSE_WEIGHT.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the alarm codes, so that it can be written to the
     * queue.
     * 
     * @return HexString command
     */
    public HexString prepareAlarms(HexString communicationPassword) {
        // The alarm codes are requested with the FULL_ERROR_STATE command code.
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.FULL_ERROR_STATE.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the functions profile, so that it can be
     * written to the queue.
     * 
     * @return HexString command
     */
    public HexString prepareFunctionsProfile(HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.FUNCTION_PROFILE.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * Prepare command to read the data logging period.
     * 
     * @return HexString command
     */
    public HexString prepareDatalogger(HexString communicationPassword) {
        // Uses the same command code as ReadLogTelegramCreator.prepareDataloggingPeriod, so both
        // build identical requests.
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.LOG_DATALOGGINGPERIOD.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }
}
