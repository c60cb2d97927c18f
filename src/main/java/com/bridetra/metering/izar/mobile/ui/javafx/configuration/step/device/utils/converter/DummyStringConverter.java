/*
 * Fallback converter that logs a warning on each call. Parsing always gives null, and formatting
 * returns the object's own toString.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fallback StringConverter that warns on every use.
 */
public final class DummyStringConverter extends StringConverter<Object> {

    private static final Logger LOG = LoggerFactory.getLogger(DummyStringConverter.class);

    @Override
    public Object fromString(final String v) {
        LOG.warn("Usage of DummyStringConverter is discouraged. Just return null.");
        return null;
    }

    @Override
    public String toString(final Object v) {
        LOG.warn("Usage of DummyStringConverter is discouraged. Just call toString() on object");
        return v.toString();
    }

}
