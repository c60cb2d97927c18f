/*
 * Passes text through unchanged in both directions, null included.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import javafx.util.StringConverter;

/**
 * String <-> String converter
 */
public final class StringStringConverter extends StringConverter<String> {

    public StringStringConverter() {

    }

    @Override
    public String fromString(final String v) {
        return v;
    }

    @Override
    public String toString(final String v) {
    	return v;
    }
}
