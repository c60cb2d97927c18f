/*
 * Looks up flow display entries by the pair of RAM codes for unit and decimal places, and back
 * again by dimension; a pair that is not listed gives null.
 */
package com.evnevan.device.module.common.hydrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EnumDisplayUnitKommaFlowTest {

    @Test
    public void ramPairSelectsTheEntryAndBack() {
        // RATEDEF 2 is m3/h; KOMMAQ 3 is three decimal places.
        final EnumDisplayUnitKommaFlow flow = EnumDisplayUnitKommaFlow.searchByUnitKomma(2, 3);
        assertSame(EnumDisplayUnitKommaFlow.M3_H_0001, flow);
        // Looking up by the entry's own dimension must return the identical entry, so the two
        // lookups invert each other.
        assertSame(flow, EnumDisplayUnitKommaFlow.searchByDimension(flow.getDimension()));
        // Three decimal places become exponent -3, a resolution of 0.001 m³/h.
        assertEquals(-3, flow.getDimension().getVariableExponent());
    }

    @Test
    public void unknownPairGivesNoEntry() {
        assertNull(EnumDisplayUnitKommaFlow.searchByUnitKomma(5, 2));
    }
}
