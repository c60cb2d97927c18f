/*
 * Checks getLogValueTimestamp for yearly entries at positions 0 and 1 against a reception in the
 * middle of a year.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.hydrus2;

import static org.junit.Assert.assertEquals;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import org.junit.Test;

/**
 * The time of a yearly log entry of a hydrus 2 telegram: the last minute of the year before the reception, and one year
 * back for each further position.
 */
public class LogValueTimestampCalculatorTest {

    /**
     * Builds epoch milliseconds for a UTC wall time, so the expected and received instants do not
     * depend on the JVM default zone.
     */
    private static long utc(final int year, final int month, final int day, final int hour, final int minute) {
        return ZonedDateTime.of(year, month, day, hour, minute, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    @Test
    public void yearlyEntryEndsTheYearBeforeTheReception() {
        final long received = utc(2024, 6, 15, 10, 30);
        // Only the epoch milliseconds of the returned calendar are compared, so the calendar's own
        // time zone does not matter.
        assertEquals(utc(2023, 12, 31, 23, 59), LogValueTimestampCalculator
                .getLogValueTimestamp(received, LogIntervalProvider.LogIntervalSetting.YEAR, null, 0).getTimeInMillis());
        assertEquals(utc(2022, 12, 31, 23, 59), LogValueTimestampCalculator
                .getLogValueTimestamp(received, LogIntervalProvider.LogIntervalSetting.YEAR, null, 1).getTimeInMillis());
    }
}
