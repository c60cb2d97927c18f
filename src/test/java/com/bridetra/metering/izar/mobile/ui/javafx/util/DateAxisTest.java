/*
 * Checks DateAxis on the JavaFX thread. The automatic range comes from the dates handed to
 * invalidateRange, and the tick values span that range in rising order. A single date is widened
 * to one day, and values outside a range that was set are off the axis.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;

import org.junit.BeforeClass;
import org.junit.Test;

public class DateAxisTest {

    /**
     * One day in milliseconds, 86 400 000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkit();
    }

    @Test
    public void rangeFollowsTheDataAndTicksSpanIt() throws Throwable {
        onFxThread(() -> {
            final DateAxis axis = new DateAxis();
            final long start = 1_600_000_000_000L;
            final long end = start + 10 * DAY;
            // The dates are passed out of order, so the range must come from the smallest and
            // largest value rather than from the first and last element.
            axis.invalidateRange(Arrays.asList(new Date(end), new Date(start), new Date(start + DAY)));
            final Object range = axis.autoRange(500);
            assertArrayEquals(new long[] { start, end }, (long[]) range);

            final List<Date> ticks = axis.calculateTickValues(500, range);
            assertEquals(start, ticks.get(0).getTime());
            assertEquals(end, ticks.get(ticks.size() - 1).getTime());
            for (int i = 1; i < ticks.size(); i++) {
                assertTrue(ticks.get(i - 1).getTime() < ticks.get(i).getTime());
            }
        });
    }

    @Test
    public void singlePointGetsOneDayAroundIt() throws Throwable {
        onFxThread(() -> {
            final DateAxis axis = new DateAxis();
            final long point = 1_600_000_000_000L;
            axis.invalidateRange(Arrays.asList(new Date(point)));
            // The range is half a day on either side: with point 1 600 000 000 000 it runs from 1
            // 599 956 800 000 to 1 600 043 200 000.
            assertArrayEquals(new long[] { point - DAY / 2, point + DAY / 2 }, (long[]) axis.autoRange(300));
        });
    }

    @Test
    public void valuesOutsideTheRangeAreNotOnTheAxis() throws Throwable {
        onFxThread(() -> {
            final DateAxis axis = new DateAxis();
            axis.setRange(new long[] { 1000L, 2000L }, false);
            assertTrue(axis.isValueOnAxis(new Date(1500L)));
            assertTrue(!axis.isValueOnAxis(new Date(2500L)));
            // The delta of 0.0 demands an exact round trip between numeric and date values.
            assertEquals(1500.0, axis.toNumericValue(axis.toRealValue(1500.0)), 0.0);
        });
    }
}
