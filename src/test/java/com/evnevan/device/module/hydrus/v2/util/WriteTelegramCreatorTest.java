/*
 * Checks how the write telegram creator bridges a gap between two single-byte modifications that
 * is longer than one jump can cover.
 */
package com.evnevan.device.module.hydrus.v2.util;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The write telegram of a Hydrus 2: an address, then records of a length and bytes; a gap between records is a jump
 * of 256 - n bytes, n at most 127.
 */
public class WriteTelegramCreatorTest {

    @Test
    public void aGapOverOneHundredTwentySevenIsBridgedWithFullJumps() {
        final Map<Integer, byte[]> modifications = new LinkedHashMap<>();
        modifications.put(10000, new byte[] { 0x11 });
        modifications.put(10200, new byte[] { 0x22 }); // 199 bytes after the first record's end: 127 + 72
        final WriteTelegramCreator creator = new WriteTelegramCreator();
        creator.addModificationMap(modifications);

        assertEquals(1, creator.getTelegrams().size());
        // After the leading bytes come record 01 11, then jump 0x81 (256 - 127) and jump 0xB8 (256
        // - 72), together covering the 199 skipped bytes, then record 01 22.
        assertEquals("01" + "00000000" + "0111" + "81" + "B8" + "0122", HexString.getString(creator.getTelegrams().get(0).getByteArray()));
    }
}
