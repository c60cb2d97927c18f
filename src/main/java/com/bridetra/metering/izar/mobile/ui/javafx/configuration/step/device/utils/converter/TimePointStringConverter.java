/*
 * Parses "H:MM" or "HH:MM" text into a TimePoint, using 00:00 for any input it rejects, and
 * formats valid points as zero-padded "HH:MM" with an empty string for invalid ones.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;

import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of a String <-> TimePoint converter.
 */
public final class TimePointStringConverter extends StringConverter<TimePoint> {

    private static final int MIN_LENGTH = 3;
    private static final int MAX_LENGTH = 5;
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    private static final int MIN_HOUR = 0;
    private static final int MIN_MINUTE = 0;
    private static final char SEPARATOR = ':';

    private static final Logger LOG = LoggerFactory.getLogger(TimePointStringConverter.class);

    @Override
    public TimePoint fromString(final String v) {

        TimePoint value = null;

        final int indexOfSeparator = v.indexOf(SEPARATOR);
        // The text must contain a colon and be 3 to 5 characters long. "7:5" passes and becomes
        // 07:05, while "123:4" passes this check but fails the hour range below.
        if (indexOfSeparator >= 0 && v.length() >= MIN_LENGTH && v.length() <= MAX_LENGTH) {
            try {
                final int hour = Integer.parseInt(v.substring(0, indexOfSeparator));
                // ":30" passes the length check, but parsing the empty hour part throws, so it
                // goes to the fallback.
                final int minute = Integer.parseInt(v.substring(indexOfSeparator + 1, v.length()));

                if (hour >= MIN_HOUR && hour <= MAX_HOUR && minute >= MIN_MINUTE && minute <= MAX_MINUTE) {
                    value = new TimePoint(hour, minute);
                }
            } catch (final NumberFormatException e) {
                // Non-numeric parts leave value null and are handled below.
                value = null;
            }

        }

        if (value == null) {
            LOG.error("Cannot parse given String '{}' into a time.", v);
            // Rejected input becomes midnight, so a caller cannot tell bad input from a real
            // 00:00.
            value = new TimePoint(0, 0);
        }

        return value;
    }

    @Override
    public String toString(final TimePoint v) {
        final String strRet;
        if (v.isInvalid()) {
            strRet = "";
        } else {
            final StringBuilder sb = new StringBuilder();
            // Hour 7 and minute 5 format as "07:05".
            sb.append(String.format("%02d", v.getHour())).append(SEPARATOR);
            sb.append(String.format("%02d", v.getMinute()));
            strRet = sb.toString();
        }

        return strRet;
    }
}
