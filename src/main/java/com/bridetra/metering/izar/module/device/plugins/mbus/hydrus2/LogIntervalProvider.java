/*
 * Reads two additional fields of a meter through an optional field fetcher and turns their text
 * into enum values. Both getters take the same path: field fetches the raw string, giving null
 * when the fetcher or the meter is missing, and parse maps it onto an enum constant, giving null
 * for blank or unknown text. So callers get null, never an exception, whenever the setting can't
 * be told.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.hydrus2;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IAdditionalFieldFetcher;

import java.util.Calendar;
import java.util.Locale;

/**
 * Tells the log interval of a meter and, for weekly logs, the first day of the week. Both come from the
 * additional fields of the meter; without a field fetcher ({@link #DEFAULT}) they are unknown.
 */
public class LogIntervalProvider {

    /** Name of the additional field holding the log interval, e.g. "DAY". */
    public static final String LOG_INTERVAL_FIELD = "LOG_INTERVAL";

    /** Name of the additional field holding the first day of the week, e.g. "MONDAY". */
    public static final String START_OF_WEEK_FIELD = "START_OF_WEEK";

    /** Provider without additional fields: interval and start of week are unknown. */
    public static final LogIntervalProvider DEFAULT = new LogIntervalProvider(null);

    /**
     * Interval of the log entries.
     */
    public enum LogIntervalSetting {
        HOUR,
        DAY,
        WEEK,
        MONTH,
        YEAR
    }

    /**
     * First day of a week.
     */
    public enum StartOfWeek {
        /**
         * Each day carries its Calendar.DAY_OF_WEEK number, so SUNDAY is 1 and MONDAY 2, unlike
         * the declaration order here.
         */
        MONDAY(Calendar.MONDAY),
        TUESDAY(Calendar.TUESDAY),
        WEDNESDAY(Calendar.WEDNESDAY),
        THURSDAY(Calendar.THURSDAY),
        FRIDAY(Calendar.FRIDAY),
        SATURDAY(Calendar.SATURDAY),
        SUNDAY(Calendar.SUNDAY);

        private final int calendarDay;

        StartOfWeek(final int calendarDay) {
            this.calendarDay = calendarDay;
        }

        /**
         * @return the day as {@link Calendar#DAY_OF_WEEK} value
         */
        public int getCalendarDay() {
            return this.calendarDay;
        }
    }

    private final IAdditionalFieldFetcher fieldFetcher;

    /**
     * @param fieldFetcher source of the additional fields of the meters, may be null
     */
    public LogIntervalProvider(final IAdditionalFieldFetcher fieldFetcher) {
        this.fieldFetcher = fieldFetcher;
    }

    /**
     * @param meter the meter
     * @return its log interval, or null if unknown
     */
    public LogIntervalSetting getLogInterval(final Identifiable meter) {
        // The field text must spell a constant name, e.g. "day" or "DAY" gives DAY.
        return parse(LogIntervalSetting.class, field(LOG_INTERVAL_FIELD, meter));
    }

    /**
     * @param meter the meter
     * @return the first day of its week, or null if unknown
     */
    public StartOfWeek getStartOfWeek(final Identifiable meter) {
        return parse(StartOfWeek.class, field(START_OF_WEEK_FIELD, meter));
    }

    private String field(final String name, final Identifiable meter) {
        // A null fetcher, as in DEFAULT, or a null meter short-circuits to null without calling
        // the fetcher.
        return this.fieldFetcher == null || meter == null ? null : this.fieldFetcher.getAdditionalField(name, meter);
    }

    private static <E extends Enum<E>> E parse(final Class<E> type, final String value) {
        // Blank text, only spaces for instance, counts as unknown and never reaches valueOf.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            // Trimming and upper-casing with Locale.ROOT lets " week " match WEEK and keeps the
            // conversion independent of the default locale, where a Turkish locale would turn "i"
            // into a dotted capital.
            return Enum.valueOf(type, value.trim().toUpperCase(Locale.ROOT));
        } catch (final IllegalArgumentException e) {
            // Text naming no constant, such as "FORTNIGHT", gives null instead of the exception.
            return null;
        }
    }
}
