/*
 * Builds the request telegrams for reading the data log. Each one starts from the one-byte
 * COMMAND_HEADER, then appends the command code from EnumCommandConstant, the read command version
 * and the communication password. The single-block request adds a zero element and the block index
 * after the password. The results are HexStrings for the caller to send, and no state is kept
 * between calls.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;

public final class ReadLogTelegramCreator {

    public HexString prepareLogHeader(HexString communicationPassword) {
        // Each call starts a new HexString from the shared header constant, and the fields are
        // appended in the order that the request layout needs.
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.LOG_HEADER.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }

    /**
     * dataBlockIndex goes in as one int element after a zero element.
     * ReadLogUtil.readSingleDataBlock takes the running index of the same block as its second
     * argument.
     */
    public HexString prepareSingleDatablock(int dataBlockIndex, HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.LOG_SINGLEDATABLOCK.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        // The zero element sits between the password and the block index.
        sendData.append(new int[] { 0x00 });
        sendData.append(new HexString(new int[] { dataBlockIndex }));

        return sendData;
    }

    public HexString prepareDataloggingPeriod(HexString communicationPassword) {
        HexString sendData = new HexString(HeaderConstants.COMMAND_HEADER);
        sendData.append(EnumCommandConstant.LOG_DATALOGGINGPERIOD.getHexValue());
        sendData.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
        sendData.append(communicationPassword);
        return sendData;
    }
}
