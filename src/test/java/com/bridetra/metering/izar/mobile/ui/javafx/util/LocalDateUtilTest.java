/*
 * Checks that LocalDateUtil converts a LocalDate to a Date and back to the same day while the
 * default zone lies west of UTC.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;

public class LocalDateUtilTest {

    /** A date taken from a picker and shown again stays the same day west of UTC. */
    @Test
    public void dateRoundTripKeepsTheDayWestOfUtc() {
        // The default zone is shared by the whole JVM, so the finally block restores it for the
        // tests that run later.
        final TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            final LocalDate day = LocalDate.of(2024, 3, 5);
            assertEquals(day, LocalDateUtil.INSTANCE.getConvertedLocalDate(LocalDateUtil.INSTANCE.getConvertedDate(day)));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
