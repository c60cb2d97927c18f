/*
 * Presents a string property that holds a decimal number as an upper-case hexadecimal string with
 * an even digit count, computed afresh on every getValue. Listeners are registered on the wrapped
 * property itself, so they fire when the source changes, and change listeners receive the source's
 * decimal strings, not hex.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.property;

import java.util.Locale;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * HexString property calculation.
 */
public class HexStringProperty implements ObservableValue<String> {

    /**
     * The logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(HexStringProperty.class);

    /**
     * The main property to observe.
     */
    private final SimpleStringProperty property;
    
    /**
     * Hex digits per byte; an odd-length result gets one leading zero to fill the last byte.
     */
    private static final int HEXSTRING_LENGTH = 2;

    /**
     * Constructor.
     * @param valueAsString the source value class to observe as {@link SimpleStringProperty}.
     */
    public HexStringProperty(SimpleStringProperty valueAsString) {
        this.property = valueAsString;
    }

    /** {@inheritDoc} */
    @Override
    public void addListener(InvalidationListener listener) {
        property.addListener(listener);
    }

    /** {@inheritDoc} */
    @Override
    public void addListener(ChangeListener<? super String> listener) {
        property.addListener(listener);
    }

    /** {@inheritDoc} */
    @Override
    public void removeListener(InvalidationListener listener) {
        property.removeListener(listener);
    }

    /** {@inheritDoc} */
    @Override
    public void removeListener(ChangeListener<? super String> listener) {
        property.removeListener(listener);
    }

    /**
     * get observable value of property as hex string.
     * @see javafx.beans.value.ObservableValue#getValue()
     * @return given {@link SimpleStringProperty} as hex string.
     */
    @Override
    public String getValue() {
        String result = "";
        final String propertyValue = property.get();
        // Null or empty input skips parsing and yields the empty string.
        if(StringUtils.isNotEmpty(propertyValue)){
            try {
                // Example: 255 gives ff, kept as FF; 10 gives a, padded to 0A. Negative input such
                // as -1 becomes sixteen F digits, because toHexString prints the two's-complement
                // bits.
                final String hexString = Long.toHexString(Long.parseLong(propertyValue));
                if(hexString.length() % HEXSTRING_LENGTH == 0){
                    result = hexString.toUpperCase(Locale.ENGLISH);
                } else {
                    result = '0' + hexString.toUpperCase(Locale.ENGLISH);
                }
            } catch(final NumberFormatException e){
                // Non-numeric text, or a number beyond the long range, is logged and yields the
                // empty string.
                LOG.warn("Given value is not a valid long value.", e);
            }
        }
        return result;
    }

}
