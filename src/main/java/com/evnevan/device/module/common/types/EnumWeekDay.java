/*
 * Converts between the weekday codes the devices use, java.util.Calendar days and DatePoint dates.
 * A DatePoint goes through toCalendar to the Calendar overload, and both lookups scan the seven
 * constants.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;

import java.util.Calendar;

/**
 * Day of the week as the devices count it: Monday = 0 to Sunday = 6. getCalendarDay gives the
 * matching java.util.Calendar day (Sunday = 1, Monday = 2).
 */
public enum EnumWeekDay implements IEnumSelectionKey {

    MONDAY(0, Calendar.MONDAY),
    TUESDAY(1, Calendar.TUESDAY),
    WEDNESDAY(2, Calendar.WEDNESDAY),
    THURSDAY(3, Calendar.THURSDAY),
    FRIDAY(4, Calendar.FRIDAY),
    SATURDAY(5, Calendar.SATURDAY),
    SUNDAY(6, Calendar.SUNDAY);

    private final int code;

    private final int calendarDay;

    EnumWeekDay(final int code, final int calendarDay) {
        this.code = code;
        this.calendarDay = calendarDay;
    }

    /**
     * @return the device code, 0 (Monday) to 6 (Sunday)
     */
    public int getCode() {
        return code;
    }

    /**
     * @return the device code as one byte
     */
    public byte getBytevalue() {
        // The codes 0 to 6 fit into a byte unchanged.
        return (byte) code;
    }

    /**
     * @return the day as java.util.Calendar numbers it (Calendar.MONDAY ...)
     */
    public int getCalendarDay() {
        return calendarDay;
    }

    /**
     * @param code device code, 0 (Monday) to 6 (Sunday)
     * @return the weekday with this code, or null for any other value
     */
    public static EnumWeekDay getWeekDayFromByte(final int code) {
        // Any code outside 0 to 6, such as 7, returns null rather than throwing, so callers must
        // check the result.
        for (final EnumWeekDay day : values()) {
            if (day.code == code) {
                return day;
            }
        }
        return null;
    }

    /**
     * @param date a date
     * @return the weekday of that date
     */
    public static EnumWeekDay getWeekDayFromDate(final DatePoint date) {
        return getWeekDayFromDate(date.toCalendar());
    }

    /**
     * @param calendar a point in time
     * @return the weekday of that point in the calendar's time zone
     */
    public static EnumWeekDay getWeekDayFromDate(final Calendar calendar) {
        // DAY_OF_WEEK is read in the calendar's own time zone and runs from 1 (Sunday) to 7
        // (Saturday); the constants cover all seven values.
        final int calendarDay = calendar.get(Calendar.DAY_OF_WEEK);
        for (final EnumWeekDay day : values()) {
            if (day.calendarDay == calendarDay) {
                return day;
            }
        }
        // Reached only for a DAY_OF_WEEK outside 1 to 7.
        throw new IllegalStateException("No weekday for calendar day " + calendarDay);
    }

    /**
     * @param from the weekday to count from
     * @param to the weekday to reach
     * @return the days from one to the next occurrence of the other, 0 to 6
     */
    public static int calculateDifference(final EnumWeekDay from, final EnumWeekDay to) {
        // Adding 7 keeps the left operand positive, because Java's % keeps the sign of its left
        // operand. SATURDAY (5) to MONDAY (0) gives (0 - 5 + 7) % 7 = 2, whereas -5 % 7 alone
        // would give -5; the same day gives 0.
        return (to.code - from.code + 7) % 7;
    }
}
