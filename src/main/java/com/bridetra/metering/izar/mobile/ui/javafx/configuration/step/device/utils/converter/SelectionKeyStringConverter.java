/*
 * Shows selection keys as text and rebuilds keys from key strings. toString first asks the shared
 * SelectionKeyParser for a string and, if that is blank, builds one from the key's name or context
 * and its arguments. fromString is unsupported, so this converter only displays values, while
 * parseKeyToObject turns a "__"-separated key string into an anonymous AbstractSelectionKey.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import com.bridetra.metering.izar.mobile.core.bean.config.SelectionKeyParser;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.evnevan.device.module.common.types.AbstractSelectionKey;

import java.util.Iterator;

import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of a String <-> SelectionKey converter.
 */
public class SelectionKeyStringConverter<V extends ISelectionKey> extends StringConverter<V> {

    private static final Logger LOG = LoggerFactory.getLogger(SelectionKeyStringConverter.class);
    
    private static final SelectionKeyParser PARSER = new SelectionKeyParser();
    
    public SelectionKeyStringConverter() {
    }
    
    public ISelectionKey parseKeyToObject(final String key) {
    	ISelectionKey imSelectionKey = null;
        // Text without "__" gives null. For example, "a__b__x_y" splits into "a", "b" and "x_y",
        // and the third part splits on '_' into the arguments "x" and "y"; parts after the third
        // are ignored.
        if (StringUtils.contains(key, "__")) {
            final String[] split = key.split("__");
            final int length = split.length;
            // String.split drops trailing empty parts, so "abc__" yields one part and the method
            // returns null.
            if (length > 1) {
            	imSelectionKey = (length == 2) ?
            			new AbstractSelectionKey(split[0], split[1], new String[0]) {}
    					: new AbstractSelectionKey(split[0], split[1], StringUtils.split(split[2], '_')) {}; 
            }
        }
        return imSelectionKey;
    }

    @Override
    public V fromString(final String v) {
    	// Always throws, so any control that commits typed text through this converter fails.
    	throw new UnsupportedOperationException("Conversion of String to ISelectionKey not supported");
    }
    
    private String getString(V object) {
    	return PARSER.getString(object);
    }

    @Override
    public String toString(final V object) {
    	String stringValue = getString(object);
    	
    	// A blank parser result triggers the fallback built from the key's own fields.
    	if (!StringUtils.isNotBlank(stringValue)) {
            final StringBuilder sb = new StringBuilder();
            final String key;
            // The name is used unless it is blank; then the context is used instead.
            if (StringUtils.isBlank(object.getName())) {
            	key = object.getContext();
            } else {
            	key = object.getName();
            }
            sb.append(key);
            // Arguments are joined with '_' after "__": name "x" with arguments "a" and "b" gives
            // "x__a_b", and with no arguments just "x".
            if (!object.getArgs().isEmpty()) {
            	sb.append("__");
                final Iterator<String> argIterator = object.getArgs().iterator();
                while (argIterator.hasNext()) {
                	sb.append(argIterator.next());
                    if (argIterator.hasNext()) {
                    	sb.append('_');
                    }
                }
            }

            LOG.debug("No translation found for key {}", object.getKey());
            stringValue = sb.toString();
    	}
        return stringValue;
    }
}
