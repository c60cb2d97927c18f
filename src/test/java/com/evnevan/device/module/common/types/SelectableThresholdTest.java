/*
 * Checks the keys and raw values of the two kinds of SelectableThreshold: a small-quantity
 * threshold built from two numbers and a single raw value, and a pipe-burst threshold that stands
 * for a list of raw values.
 */
package com.evnevan.device.module.common.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SelectableThresholdTest {

    @Test
    public void smallQuantityKeyCarriesThresholdAndHysteresis() {
        // Both 5 and 100 appear in the key after SMALL, joined by an underscore, and the last
        // argument is the raw value.
        final SelectableThreshold<Long> threshold = new SelectableThreshold<>(5, 100, 1L);
        assertEquals("SelectableThreshold__SMALL__5_100", threshold.getKey());
        assertEquals(Long.valueOf(1L), threshold.getRawValue());
    }

    @Test
    public void pipeBurstStandsForAllItsRawValues() {
        // With one number and several raw values, the key carries only the number, getRawValue
        // returns the first raw value, and matchRawValue accepts any value in the list.
        final SelectableThreshold<Long> threshold = new SelectableThreshold<>(10, 0L, 1L, 2L);
        assertEquals("SelectableThreshold__PIPE_BURST__10", threshold.getKey());
        assertEquals(Long.valueOf(0L), threshold.getRawValue());
        assertTrue(threshold.matchRawValue(2L));
        assertFalse(threshold.matchRawValue(3L));
    }
}
