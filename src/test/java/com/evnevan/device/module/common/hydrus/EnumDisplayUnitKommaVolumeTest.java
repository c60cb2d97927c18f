/*
 * Maps the RAM codes for volume unit and decimal places to a display entry and back, checks the
 * unit the cubic-metre entry carries, and checks that a combination which is not listed returns
 * null.
 */
package com.evnevan.device.module.common.hydrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import tec.uom.se.unit.Units;

import org.junit.Test;

public class EnumDisplayUnitKommaVolumeTest {

    @Test
    public void ramPairSelectsTheEntryAndBack() {
        // VOLUNIT 0 is m3; KOMMAV 2 is two decimal places.
        final EnumDisplayUnitKommaVolume volume = EnumDisplayUnitKommaVolume.searchByUnitKomma(0, 2);
        assertSame(EnumDisplayUnitKommaVolume.M3_001, volume);
        // The entry's dimension unit wraps a measurement-library unit, which is compared by
        // equality here.
        assertEquals(Units.CUBIC_METRE, volume.getDimensionUnit().getUnit());
        // The round trip through searchByDimension must return the identical entry.
        assertSame(volume, EnumDisplayUnitKommaVolume.searchByDimension(volume.getDimensionUnit()));
    }

    @Test
    public void litreHasNoDecimals() {
        // Unit code 4 is listed only with zero decimals, so asking for one decimal finds nothing.
        assertSame(EnumDisplayUnitKommaVolume.L_1, EnumDisplayUnitKommaVolume.searchByUnitKomma(4, 0));
        assertNull(EnumDisplayUnitKommaVolume.searchByUnitKomma(4, 1));
    }
}
