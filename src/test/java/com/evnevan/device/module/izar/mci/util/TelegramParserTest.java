/*
 * Checks that checkCiField turns an error reply made of several error segments into a
 * DeviceException.
 */
package com.evnevan.device.module.izar.mci.util;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;

import org.junit.Test;

/**
 * Error replies of the MCI application layer.
 */
public class TelegramParserTest {

    @Test(expected = DeviceException.class)
    public void multiFrameErrorReplyIsReportedAsDeviceError() throws DeviceException {
        // CI 0x6F at index 6, its 12 header bytes, then 0xF4 and three error segments, each with
        // length 4 (id, command, version, error code), then checksum and stop byte
        final int[] frame = { 0x68, 0x22, 0x22, 0x68, 0x08, 0x01, 0x6F,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0xF4,
            0x04, 0x00, 0x01, 0x21, 0x80, 0x04,
            0x04, 0x00, 0x02, 0x22, 0x80, 0x04,
            0x04, 0x00, 0x03, 0x23, 0x80, 0x04,
            0x00, 0x16 };
        // Java byte literals only reach 0x7F, so the frame is written as ints and cast. The cast
        // keeps the low eight bits, which makes 0xF4 the byte -12.
        final byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = (byte) frame[i];
        }
        // The second argument is the index of the CI byte, 6. The test passes only if this call
        // throws.
        new TelegramParser().checkCiField(bytes, 6);
    }
}
