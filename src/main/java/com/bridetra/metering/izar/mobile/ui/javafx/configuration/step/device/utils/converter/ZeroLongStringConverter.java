/*
 * Extends the JavaFX LongStringConverter so that blank text or a lone "-" parses to 0; all other
 * text goes to the base parser.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import javafx.util.converter.LongStringConverter;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ZeroLongStringConverter extends LongStringConverter {
    private static final String MINUS = "-";

    @Override
    public Long fromString(final String v) {
        final Long result;
        if (StringUtils.isBlank(v)) {
            // Zero takes the place of an empty entry, so the field never holds a null value.
            result = 0l;
        } else if (StringUtils.equals(MINUS, v)) {
            result = 0l;
        } else {
            // Text that is not a valid long, such as "12a", makes Long parsing throw
            // NumberFormatException.
            result = super.fromString(v);
        }

        return result;

    }

}
