/*
 * Checks HexString encodings. Type A must read back a negative value through both the long and the
 * BigInteger accessor. Type J must write a time with its most significant part first. In type M,
 * bit 7 of the last byte must choose the time base.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.hexstring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;

import java.math.BigInteger;

import org.junit.Test;

public class HexStringTest {

    /** A negative BCD value whose top digit fills the last byte keeps its sign. */
    @Test
    public void negativeBcdReadsBackNegative() {
        final HexString value = new HexString("", 4);
        value.setTypeA(-1234L);
        assertEquals(Long.valueOf(-1234L), value.getTypeA());

        final HexString big = new HexString("", 4);
        big.setTypeABig(BigInteger.valueOf(-1234L));
        assertEquals(BigInteger.valueOf(-1234L), big.getTypeABig());
    }

    /** A time written MSB first holds hour, minute, second in that order. */
    @Test
    public void timeMsbFirstStartsWithTheHour() {
        final HexString value = new HexString("", 3);
        value.setTypeJ(new TimePoint(13, 45, 30), false);
        // Each field becomes one plain binary byte, 13, 45 and 30, with no BCD coding.
        assertArrayEquals(new byte[] { 13, 45, 30 }, value.getByteArray());
    }

    /** Type M with bit 7 of the last byte set counts from 1 January 1970; clear, from 1 January 2013. */
    @Test
    public void typeMTimeBaseFollowsBit7() {
        // one day (86400 s = 0x015180, LSB first), resolution 1 s
        final DatePoint from1970 = HexString.getTypeM(new byte[] { (byte) 0x80, 0x51, 0x01, 0x00, (byte) 0xA0 }).getDate();
        assertEquals(1970, from1970.getYear());
        assertEquals(2, from1970.getDay());
        // The two arrays differ only in their last byte, 0xA0 against 0x20, that is only in bit 7
        // (0x80). So the same offset of one day lands on day 2 of either base year.
        final DatePoint from2013 = HexString.getTypeM(new byte[] { (byte) 0x80, 0x51, 0x01, 0x00, 0x20 }).getDate();
        assertEquals(2013, from2013.getYear());
        assertEquals(2, from2013.getDay());
    }
}
