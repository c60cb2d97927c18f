package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public final class DateTimeUtils {
    /**
     * Keeps the same instant and only changes the zone and the clock fields.
     */
    public static ZonedDateTime convertToLocalDateTime(final ZonedDateTime time) {
        var zonedDateTime = time;
        // show the same instant in the system's default time zone
        zonedDateTime = zonedDateTime.withZoneSameInstant(ZoneId.systemDefault());
        return zonedDateTime;
    }

    /**
     * Builds a UTC date-time in the current year from the given fields without converting them.
     * Missing fields are taken from the current UTC time; the month is zero-based.
     *
     * @return the resulting ZonedDateTime in UTC
     */
    public static ZonedDateTime getUTCDateTime(Integer month, Integer dayOfMonth, Integer hour, Integer minute) {
        // One snapshot of now supplies the year and every missing field, so they cannot straddle a
        // minute or month boundary.
        var zonedDateTimeNow = ZonedDateTime.now(ZoneOffset.UTC);
        // Turns the zero-based month into java.time's one-based value, e.g. 0 becomes January (1).
        final var monthInt = month == null ? zonedDateTimeNow.getMonth().getValue() : month + 1;
        final var dayOfMonthInt = dayOfMonth == null ? zonedDateTimeNow.getDayOfMonth() : dayOfMonth;
        final var hourInt = hour == null ? zonedDateTimeNow.getHour() : hour;
        final var minuteInt = minute == null ? zonedDateTimeNow.getMinute() : minute;

        // Seconds and nanoseconds are always zero. An out-of-range field, such as day 31 in a
        // 30-day month, throws DateTimeException.
        return ZonedDateTime.of(
                zonedDateTimeNow.getYear(),
                monthInt,
                dayOfMonthInt,
                hourInt,
                minuteInt,
                0,
                0,
                zonedDateTimeNow.getZone()
        );
    }

    /**
     * Moves the time one month ahead if it lies before now.
     */
    public static ZonedDateTime rollMonth(final ZonedDateTime time, final ZonedDateTime now) {
        var zonedDateTime = time;
        if (zonedDateTime.isBefore(now)) {
            // Adding a month clamps the day to the month's end, e.g. 31 January becomes 28 or 29
            // February.
            zonedDateTime = zonedDateTime.plus(1, ChronoUnit.MONTHS);
        }
        return zonedDateTime;
    }

    /**
     * Moves the time forward to the given day of week, and one more week if it then lies before now.
     */
    public static ZonedDateTime rollWeekday(final ZonedDateTime time, final ZonedDateTime now, final DayOfWeek dayOfWeek) {
        var zonedDateTime = time;
        var temp = ZonedDateTime.ofInstant(zonedDateTime.toInstant(), zonedDateTime.getZone());
        // Advances at most six days. If the weekday already matches, the date stays as it is.
        while (dayOfWeek != temp.getDayOfWeek()) {
            temp = temp.plus(1, ChronoUnit.DAYS);
        }
        if (temp.isBefore(now)) {
            temp = temp.plus(1, ChronoUnit.WEEKS);
        }
        zonedDateTime = temp;
        return zonedDateTime;
    }

    /**
     * Moves the time one year ahead if it lies before now.
     */
    public static ZonedDateTime rollYear(final ZonedDateTime time, final ZonedDateTime now) {
        var zonedDateTime = time;
        if (zonedDateTime.isBefore(now)) {
            // 29 February moves to 28 February of the next year.
            zonedDateTime = zonedDateTime.plus(1, ChronoUnit.YEARS);
        }
        return zonedDateTime;
    }
}
