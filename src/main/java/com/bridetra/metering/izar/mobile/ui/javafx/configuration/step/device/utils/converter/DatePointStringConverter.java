/*
 * Formats DatePoint values through the shared DateTimePointFormat and parses text with
 * DatePoint.valueOf.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;

import javafx.util.StringConverter;

public class DatePointStringConverter extends StringConverter<DatePoint> {

    @Override
    public String toString(final DatePoint object) {
        return DateTimePointFormat.INSTANCE.format(object);
    }

    @Override
    public DatePoint fromString(final String string) {
        return DatePoint.valueOf(string);
    }
}
