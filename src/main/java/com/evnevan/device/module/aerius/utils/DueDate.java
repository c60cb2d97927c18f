/*
 * Turns due-date reading settings into a reference date and time in 2012, optionally encoded as a
 * reverted HexString. calculateDate calls calculateDateStr and only adds the encoding, and the
 * private constructor prevents instances.
 */
package com.evnevan.device.module.aerius.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.evnevan.device.module.common.types.EnumDayOfMonth;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumMonth;
import com.evnevan.device.module.common.types.EnumWeekDay;

public class DueDate {

    private DueDate() {
    }

    /**
     * Picks the date by interval. DAY gives 1 January. WEEK gives 2 to 7 January for Monday to
     * Saturday, since 1 January 2012 was a Sunday, and any other weekday falls back to 1 January.
     * MONTH gives 1, 15 or 31 January for FIRST, MIDDLE or any other value. Any other interval
     * puts that day in the selected month, with December as the default; for example, MARCH,
     * MIDDLE, hour 6 and minute 30 give 15 March 2012, 06:30:00. Selectors a branch does not use
     * may be null, but a null interval, hour or minute throws NullPointerException.
     */
    public static DateTimePoint calculateDateStr(final EnumDueDateReadingInterval interval,
            final EnumMonth month, final EnumDayOfMonth dayOfMonth, final EnumWeekDay dayOfWeek,
            final Long hour, final Long minute) {
        DatePoint datePoint;
        switch (interval) {
        case DAY:
            datePoint = new DatePoint(2012, 1, 1);
            break;
        case WEEK:
            switch (dayOfWeek) {
            case MONDAY:
                datePoint = new DatePoint(2012, 1, 2);
                break;
            case TUESDAY:
                datePoint = new DatePoint(2012, 1, 3);
                break;
            case WEDNESDAY:
                datePoint = new DatePoint(2012, 1, 4);
                break;
            case THURSDAY:
                datePoint = new DatePoint(2012, 1, 5);
                break;
            case FRIDAY:
                datePoint = new DatePoint(2012, 1, 6);
                break;
            case SATURDAY:
                datePoint = new DatePoint(2012, 1, 7);
                break;
            default:
                datePoint = new DatePoint(2012, 1, 1);
                break;
            }
            break;
        case MONTH:
            switch (dayOfMonth) {
            case FIRST:
                datePoint = new DatePoint(2012, 1, 1);
                break;
            case MIDDLE:
                datePoint = new DatePoint(2012, 1, 15);
                break;
            default:
                datePoint = new DatePoint(2012, 1, 31);
                break;
            }
            break;
        default:
            int day;
            switch (dayOfMonth) {
            case FIRST:
                day = 1;
                break;
            case MIDDLE:
                day = 15;
                break;
            default:
                day = 31;
                break;
            }

            int monthNum;
            switch (month) {
            case JANUARY:
                monthNum = 1;
                break;
            case FEBRUARY:
                monthNum = 2;
                break;
            case MARCH:
                monthNum = 3;
                break;
            case APRIL:
                monthNum = 4;
                break;
            case MAY:
                monthNum = 5;
                break;
            case JUNE:
                monthNum = 6;
                break;
            case JULY:
                monthNum = 7;
                break;
            case AUGUST:
                monthNum = 8;
                break;
            case SEPTEMBER:
                monthNum = 9;
                break;
            case OCTOBER:
                monthNum = 10;
                break;
            case NOVEMBER:
                monthNum = 11;
                break;
            default:
                monthNum = 12;
                break;
            }

            datePoint = new DatePoint(2012, monthNum, day);
        }
        final int hourNum = hour.intValue();
        final int minuteNum = minute.intValue();
        final TimePoint timePoint = new TimePoint(hourNum, minuteNum, 0);

        return new DateTimePoint(datePoint, timePoint);
    }

    /**
     * Takes the same inputs as calculateDateStr, builds a HexString from the result with the size
     * argument 4 and returns it in reverted byte order.
     */
    public static HexString calculateDate(final EnumDueDateReadingInterval interval,
            final EnumMonth month, final EnumDayOfMonth dayOfMonth, final EnumWeekDay dayOfWeek,
            final Long hour, final Long minute) {
        final DateTimePoint dateStr = calculateDateStr(interval, month, dayOfMonth, dayOfWeek,
                hour, minute);
        final HexString hexString = new HexString(dateStr, 4);

        return HexString.getReverted(hexString);
    }
}
