/*
 * Checks that the due date types list their reading intervals as OFF, WEEK, MONTH, YEAR in exactly
 * that order, since list equality compares positions, and that YEARLY maps to YEAR.
 */
package com.evnevan.device.module.izar.ra.ehz.util;

import static org.junit.Assert.assertEquals;

import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

import java.util.Arrays;

import org.junit.Test;

public class EnumEHZDueDateTypeTest {

    @Test
    public void typesOfferTheirReadingIntervalsInOrder() {
        assertEquals(Arrays.asList(EnumDueDateReadingInterval.OFF, EnumDueDateReadingInterval.WEEK,
                EnumDueDateReadingInterval.MONTH, EnumDueDateReadingInterval.YEAR), EnumEHZDueDateType.getIntervals());
        assertEquals(EnumDueDateReadingInterval.YEAR, EnumEHZDueDateType.YEARLY.getEnumMessage());
    }
}
