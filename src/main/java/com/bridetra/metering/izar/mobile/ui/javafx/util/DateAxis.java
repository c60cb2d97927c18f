/*
 * Time axis for JavaFX charts that works in epoch milliseconds internally. invalidateRange records
 * the earliest and latest non-null dates of the data. autoRange turns them into a long[] {min,
 * max} range, widened to one day around a single point, and setRange stores it as the bounds. The
 * position conversions map linearly between these bounds and the axis length, inverted on vertical
 * sides. calculateTickValues picks a tick interval from TICK_UNITS, and getTickMarkLabel formats
 * ticks according to the current span.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.geometry.Side;
import javafx.scene.chart.Axis;

/**
 * Chart axis of points in time. The range follows the data (auto ranging); ticks are placed at a round interval
 * chosen from the length of the axis, and labelled with the date, or with date and time when the range is short.
 */
public class DateAxis extends Axis<Date> {

    /**
     * Durations in milliseconds, the unit of Date.getTime.
     */
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Tick intervals to choose from, shortest first. */
    private static final long[] TICK_UNITS = { SECOND, 5 * SECOND, 15 * SECOND, 30 * SECOND, MINUTE, 5 * MINUTE,
            15 * MINUTE, 30 * MINUTE, HOUR, 3 * HOUR, 6 * HOUR, 12 * HOUR, DAY, 2 * DAY, 7 * DAY, 14 * DAY, 30 * DAY,
            91 * DAY, 182 * DAY, 365 * DAY, 5 * 365 * DAY, 10 * 365 * DAY };

    /** Wished distance between two ticks, in pixels. */
    private static final double TICK_SPACING = 100;

    /**
     * The defaults give a one-day span before any range is set, so the position maths does not
     * start from a zero span.
     */
    private long lowerBound;
    private long upperBound = DAY;

    /**
     * Kept across calls: empty data, or data with only nulls, leaves the previous values in place.
     */
    private long dataMin;
    private long dataMax = DAY;

    public DateAxis() {
        setAutoRanging(true);
    }

    @Override
    public void invalidateRange(final List<Date> data) {
        if (data != null && !data.isEmpty()) {
            long min = Long.MAX_VALUE;
            long max = Long.MIN_VALUE;
            for (final Date date : data) {
                if (date != null) {
                    min = Math.min(min, date.getTime());
                    max = Math.max(max, date.getTime());
                }
            }
            // Fails only when every date was null, since min then stays Long.MAX_VALUE and max
            // Long.MIN_VALUE.
            if (min <= max) {
                dataMin = min;
                dataMax = max;
            }
        }
        super.invalidateRange(data);
    }

    @Override
    protected Object autoRange(final double length) {
        long min = dataMin;
        long max = dataMax;
        // A single point in time is centred in a range of one day.
        if (min == max) {
            // For example, a single time t gives the range t minus 12 hours to t plus 12 hours.
            min -= DAY / 2;
            max += DAY / 2;
        }
        return new long[] { min, max };
    }

    @Override
    protected void setRange(final Object range, final boolean animate) {
        final long[] bounds = (long[]) range;
        lowerBound = bounds[0];
        upperBound = bounds[1];
    }

    @Override
    protected Object getRange() {
        return new long[] { lowerBound, upperBound };
    }

    @Override
    public double getZeroPosition() {
        // a time axis has no zero line
        return Double.NaN;
    }

    @Override
    public double getDisplayPosition(final Date value) {
        final double length = getLength();
        final long span = upperBound - lowerBound;
        // A zero span puts every value at the start. On a vertical axis the result is flipped, so
        // the lower bound sits at the bottom (position = length).
        final double ratio = span == 0 ? 0 : (double) (value.getTime() - lowerBound) / span;
        return isVertical() ? length - ratio * length : ratio * length;
    }

    @Override
    public Date getValueForDisplay(final double displayPosition) {
        final double length = getLength();
        // Before layout the length can be 0; returning the lower bound avoids dividing by it.
        if (length <= 0) {
            return new Date(lowerBound);
        }
        final double ratio = isVertical() ? (length - displayPosition) / length
                : displayPosition / length;
        return new Date(lowerBound + Math.round(ratio * (upperBound - lowerBound)));
    }

    @Override
    public boolean isValueOnAxis(final Date value) {
        return value != null && value.getTime() >= lowerBound && value.getTime() <= upperBound;
    }

    @Override
    public double toNumericValue(final Date value) {
        return value == null ? Double.NaN : value.getTime();
    }

    @Override
    public Date toRealValue(final double value) {
        return new Date((long) value);
    }

    @Override
    protected List<Date> calculateTickValues(final double length, final Object range) {
        final long[] bounds = (long[]) range;
        final long min = bounds[0];
        final long max = bounds[1];
        final List<Date> ticks = new ArrayList<>();
        final long span = max - min;
        if (span <= 0) {
            ticks.add(new Date(min));
            return ticks;
        }
        // At least two ticks are wanted. For example, a length of 800 wants 8 ticks; for a 3-day
        // span, 6 hours gives 12 intervals (too many) and 12 hours gives 6, so 12 hours is chosen.
        final int wanted = Math.max(2, (int) (length / TICK_SPACING));
        // Used if even the longest interval yields too many ticks.
        long unit = TICK_UNITS[TICK_UNITS.length - 1];
        for (final long candidate : TICK_UNITS) {
            if (span / candidate <= wanted) {
                unit = candidate;
                break;
            }
        }
        ticks.add(new Date(min));
        // Inner ticks sit on whole multiples of the interval counted from epoch zero, not on local
        // calendar boundaries.
        for (long t = (min / unit + 1) * unit; t < max; t += unit) {
            // leave out ticks that would crowd the end ticks
            if (t - min >= unit / 2 && max - t >= unit / 2) {
                ticks.add(new Date(t));
            }
        }
        ticks.add(new Date(max));
        return ticks;
    }

    @Override
    protected String getTickMarkLabel(final Date value) {
        // Spans over two days show the date only; shorter ones add the time. Both use the default
        // locale's short style.
        final DateFormat format = (upperBound - lowerBound) > 2 * DAY ? DateFormat.getDateInstance(DateFormat.SHORT)
                : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        return format.format(value);
    }

    private boolean isVertical() {
        final Side side = getSide();
        return side != null && side.isVertical();
    }

    private double getLength() {
        return isVertical() ? getHeight() : getWidth();
    }
}
