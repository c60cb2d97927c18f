/*
 * Formats a Calendar as an xsd-style timestamp. The local wall time with milliseconds comes from
 * one shared SimpleDateFormat. It is followed by the calendar's zone plus daylight offset, written
 * as ±HH:MM. getCurrentDate applies this to the current moment.
 */
package com.bridetra.metering.izar.module.internal.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * singleton. DateUtils for (xsd) capable formats, e.g. 2015-08-26T11:38:15.255+02:00.
 */
@SuppressWarnings("PMD.AvoidUsingNativeCode")
public final class XmlDateUtils {

    public static final XmlDateUtils INSTANCE = new XmlDateUtils();

    /**
     * SimpleDateFormat keeps mutable state, so format touches it only inside synchronized(this).
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"); //$NON-NLS-1$

    private XmlDateUtils() {
    }

    public String getCurrentDate() {
        return format(Calendar.getInstance());
    }

    public String format(final Calendar calendar) {
        final StringBuffer buffer = new StringBuffer();
    	synchronized (this) {
	        // The formatter takes the calendar's zone, so the printed wall time matches the offset
	        // appended after it.
	        dateFormat.setTimeZone(calendar.getTimeZone());
	        buffer.append(dateFormat.format(calendar.getTime()));
    	}
        // For example, +05:30 gives 19,800,000 ms. That is 5 hours, and 330 - 300 = 30 minutes, so
        // the output is "+05:30".
        int totalOffsetMillis = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        char sign = '+';
        if (totalOffsetMillis < 0) {
            sign = '-';
            totalOffsetMillis = -totalOffsetMillis;
        }
        buffer.append(sign);

        final int totalOffsetHours = totalOffsetMillis / (1000 * 60 * 60);
        appendDigits(buffer, totalOffsetHours);
        buffer.append(':');

        final int totalOffsetMinutes = totalOffsetMillis / (1000 * 60) - 60 * totalOffsetHours;
        appendDigits(buffer, totalOffsetMinutes);

        return buffer.toString();
    }

    private static void appendDigits(final StringBuffer buffer, final int digitsValue) {
        // Writes the tens and the units digit, so 5 becomes "05".
        buffer.append((char)(digitsValue / 10 + '0'));
        buffer.append((char)(digitsValue % 10 + '0'));
    }

}
