/*
 * Builds an Afl from its fields with an 8-byte MAC, parses its bytes back through the byte-array
 * constructor, and checks that the message length field survives the round trip.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AflTest {

    /** The message length field follows the MAC (MCL 0x25: 8-byte MAC). */
    @Test
    public void messageLengthIsReadAfterTheMac() {
        final byte[] mac = { 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88 };
        final Afl built = new Afl(0x25, null, null, null, 513L, mac, 0x0123, 0, false, 0);
        final Afl parsed = new Afl(0, built.getData());
        assertEquals(Integer.valueOf(0x0123), parsed.getMessageLengthField());
    }
}
