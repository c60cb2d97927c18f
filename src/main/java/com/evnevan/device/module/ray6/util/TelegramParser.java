/*
 * Checks single bytes of a received telegram against expected values and turns any mismatch into a
 * communication data error, logging both bytes as hex first.
 */
package com.evnevan.device.module.ray6.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelegramParser {

    private static final Logger LOG = LoggerFactory.getLogger(TelegramParser.class);

    public void assertByte(int expected, int actual, String message) throws DeviceException {
        // Only the low eight bits of each int are compared, so expected 0xB0 matches actual -80,
        // since -80 & 0xFF is 0xB0.
        if ( (expected & 0xFF) != (actual & 0xFF)) {
            LOG.error("{}: expected {} but was {}", message,
                    HexString.getHumanReadableString(new byte[] { (byte) expected }),
                    HexString.getHumanReadableString(new byte[] { (byte) (actual) }));
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
    }
}
