/*
 * Decodes a one-byte extension code into a fresh data block and checks the unit the helper sets on
 * that block.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import org.junit.Test;

public class MBusDataHelperTest {

    /** After 0xFD 0xFD, code 0x03 gives the remaining battery life in calendar years. */
    @Test
    public void batteryLifeInYears() {
        final MBusDataBlock block = new MBusDataBlock();
        // Offset 0 points the helper at the array's only byte.
        MBusDataHelper.INSTANCE.decodeExtendedExtendedVif(new byte[] { 0x03 }, 0, block);
        assertEquals(AdvUnits.CAL_YEAR, block.getUnit());
    }
}
