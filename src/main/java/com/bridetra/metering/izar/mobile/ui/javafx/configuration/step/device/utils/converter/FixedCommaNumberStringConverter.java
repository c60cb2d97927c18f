/*
 * Converts text to DmNumber and back. Parsing uses a NumberFormat for the I18nManager locale read
 * at call time, not the locale passed to the constructor, which is only logged. The scale comes
 * from digitsProperty, read on every parse, so a bound property's current value applies each time.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of a String <-> DmNumber converter.
 */
public final class FixedCommaNumberStringConverter extends StringConverter<DmNumber> {

    private static final String INVALID = "------";
    private static final String MINUS = "-";

    private static final Logger LOG = LoggerFactory.getLogger(FixedCommaNumberStringConverter.class);
    private final IntegerProperty digitsProperty;

    public FixedCommaNumberStringConverter(final Locale locale) {
        this(locale, new SimpleIntegerProperty(0));
    }

    public FixedCommaNumberStringConverter(final Locale locale, final IntegerProperty digitsProperty) {
        LOG.debug("Create DoubleStringConverter with locale {}_{}", locale.getCountry(), locale.getLanguage());
        this.digitsProperty = digitsProperty;
    }

    @Override
    public DmNumber fromString(final String value) {
        // Stays zero for blank text, a lone "-" or text that fails to parse.
        BigDecimal bigDecimalValue = BigDecimal.ZERO;
        if (StringUtils.isNotBlank(value) && !value.equals(MINUS)) {
            try {
                final NumberFormat numberFormat = NumberFormat.getInstance(I18nManager.INSTANCE.getLocale());

                // With setParseBigDecimal on, parse returns a BigDecimal, which the cast below
                // depends on.
                if (numberFormat instanceof DecimalFormat) {
                    ((DecimalFormat) numberFormat).setParseBigDecimal(true);
                }

                // NumberFormat.parse reads from the start and stops at the first character it
                // cannot use, so "12,5x" under a German locale gives 12.5.
                bigDecimalValue = (BigDecimal) numberFormat.parse(value);

            } catch (ParseException e1) {
                LOG.error("Cannot parse number ({}).", value, e1);
            }
        }
        // The current digitsProperty value is passed as both integer arguments, with FLOOR
        // rounding.
        return new DmNumber(bigDecimalValue, digitsProperty.get(), digitsProperty.get(), false, RoundingMode.FLOOR);
    }

    @Override
    public String toString(final DmNumber v) {
        // Null gives an empty string. A high-precision number, or one whose value is set and not
        // NaN, uses DmNumber.toString. Any other value shows INVALID.
        return v == null
            ? ""
            : v.isHighPrecision() || v.getValue() != null && !v.getValue().isNaN() ? v.toString() : INVALID;
    }

}
