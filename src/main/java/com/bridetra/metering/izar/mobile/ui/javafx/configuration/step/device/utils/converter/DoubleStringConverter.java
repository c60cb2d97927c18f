/*
 * Converts between text and numbers using the locale passed to the JavaFX NumberStringConverter
 * base class. Parsing turns blank text and a lone minus sign into zero, and formatting shows
 * dashes for NaN or infinite values.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;

import java.util.Locale;

import javafx.util.converter.NumberStringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of a String <-> Double converter.
 */
public final class DoubleStringConverter extends NumberStringConverter {

    private static final String INVALID_VALUE = "-----";
    private static final String MINUS = "-";
    private static final Logger LOG = LoggerFactory.getLogger(DoubleStringConverter.class);

    public DoubleStringConverter(final Locale locale) {
        super(locale);
        LOG.info("Create DoubleStringConverter with locale {}_{}", locale.getCountry(), locale.getLanguage());
    }

    @Override
    public Double fromString(final String v) {
        final Double result;
        if (StringUtils.isBlank(v)) {
            // Blank input gives 0 and not a parse failure, so an emptied field still holds a
            // number.
            result = 0d;
        } else if (v.equals(MINUS)) {
            // A lone "-" cannot be parsed, so a '0' is appended and "-0" parses to zero; typing a
            // sign first into an empty field then does not fail.
            result = super.fromString(new StringBuilder().append(v).append('0').toString()).doubleValue();
        } else {
            result = super.fromString(v).doubleValue();
        }
        return result;
    }

    @Override
    public String toString(final Number v) {
        final String result;
        // NaN or infinite DmNumber, Double or Float values are shown as INVALID_VALUE; other
        // Number types, such as Integer or Long, always go to the base formatter.
        if (v instanceof DmNumber && (((DmNumber) v).getValue().isNaN() || ((DmNumber) v).getValue().isInfinite())
            || v instanceof Double && (((Double) v).isNaN() || ((Double) v).isInfinite())
            || v instanceof Float && (((Float) v).isNaN() || ((Float) v).isInfinite())) {
            result = INVALID_VALUE;
        } else {
            result = super.toString(v);
        }
        return result;
    }

}
