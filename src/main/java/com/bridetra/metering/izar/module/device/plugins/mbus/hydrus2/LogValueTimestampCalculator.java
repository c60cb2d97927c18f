/*
 * Computes the timestamp of a logged value from its reception time, working in GMT.
 * calculateLastIntervalEnd moves the time back to the start of the current interval and then one
 * minute earlier, into the last completed interval. correctLogEntryPosition then steps back by the
 * entry position in whole intervals. A missing interval setting, or WEEK without a start of week,
 * throws IllegalArgumentException.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.hydrus2;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import java.util.Calendar;

public class LogValueTimestampCalculator {

    /**
     * Position 0 yields the last minute of the latest completed interval; each higher position
     * goes one interval further back.
     */
    public static DateTimePoint getLogValueTimestamp(long receptionTime, LogIntervalProvider.LogIntervalSetting logIntervalSetting, LogIntervalProvider.StartOfWeek startOfWeek, int logEntryPosition) {
        if (logIntervalSetting == null) {
            throw new IllegalArgumentException("Log interval is not defined");
        }

        Calendar logValueTime = new DateTimePoint(receptionTime, CustomTimeZone.GMT).toCalendar();
        calculateLastIntervalEnd(logIntervalSetting, startOfWeek, logValueTime);
        correctLogEntryPosition(logIntervalSetting, logEntryPosition, logValueTime);

        return new DateTimePoint(logValueTime);
    }

    private static void calculateLastIntervalEnd(LogIntervalProvider.LogIntervalSetting logIntervalSetting, LogIntervalProvider.StartOfWeek startOfWeek, Calendar logValueTime) {
        switch (logIntervalSetting) {
        case WEEK:
            if (startOfWeek == null) {
                throw new IllegalArgumentException("Start of week for log interval WEEK is unknown.");
            }

            int firstDayOfWeek = startOfWeek.getCalendarDay();
            // Calendar.DAY_OF_WEEK is the field index 7, so it serves as the modulus here and
            // keeps the result in 0..6. For example, a current day value of 5 with firstDayOfWeek
            // 2 gives (5 - 2 + 7) % 7 = 3 days back.
            int daysToStartOfWeek = (logValueTime.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + Calendar.DAY_OF_WEEK) % Calendar.DAY_OF_WEEK;

            logValueTime.add(Calendar.DAY_OF_MONTH, -1 * daysToStartOfWeek);
            logValueTime.set(Calendar.HOUR_OF_DAY, 0);
            logValueTime.set(Calendar.MINUTE, 0);
            logValueTime.set(Calendar.SECOND, 0);
            logValueTime.set(Calendar.MILLISECOND, 0);
            break;
            
        // The cases fall through: YEAR also resets the day, hour and minutes, MONTH also resets
        // the hour and minutes, and DAY also resets the minutes.
        case YEAR:
            logValueTime.set(Calendar.MONTH, Calendar.JANUARY); // set to first month of current year
        case MONTH:
            logValueTime.set(Calendar.DAY_OF_MONTH, 1); // set to start of current month
        case DAY:
            logValueTime.set(Calendar.HOUR_OF_DAY, 0);
        case HOUR:
            logValueTime.set(Calendar.MINUTE, 0);
            logValueTime.set(Calendar.SECOND, 0);
            logValueTime.set(Calendar.MILLISECOND, 0);
            break;
        default:
            throw new IllegalArgumentException("Log interval " + logIntervalSetting + " is unknown");
        }

        // For example, HOUR at 14:37 becomes 14:00 and then 13:59, which lies inside the 13:00
        // interval.
        logValueTime.add(Calendar.MINUTE, -1); // move a minute back to get into last interval
    }

    private static void correctLogEntryPosition(LogIntervalProvider.LogIntervalSetting logIntervalSetting, int logEntryPosition, Calendar logValueTime) {
        switch (logIntervalSetting) {
        case DAY:
            // For example, DAY with reception Wednesday 10:00 gives Tuesday 23:59 at position 0
            // and Sunday 23:59 at position 2.
            logValueTime.add(Calendar.DAY_OF_MONTH, -1 * logEntryPosition);
            break;
        case HOUR:
            logValueTime.add(Calendar.HOUR, -1 * logEntryPosition);
            break;
        case WEEK:
            logValueTime.add(Calendar.DAY_OF_MONTH, -7 * logEntryPosition);
            break;
        case MONTH:
            logValueTime.add(Calendar.MONTH, -1 * logEntryPosition);
            break;
        case YEAR:
            logValueTime.add(Calendar.YEAR, -1 * logEntryPosition);
            break;
        default:
            throw new IllegalArgumentException("Log interval " + logIntervalSetting + " is unknown");
        }
    }
}
