/*
 * Formats values as display text followed by a unit. The value part comes from the
 * StringConverterProvider converter for the stored parameter type, the unit part from the AdvUnits
 * formatter for the current I18nManager locale. The unit is mutable and read on every call, so
 * setUnit changes later output; parsing is not supported.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import javafx.util.StringConverter;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts objects to Strings in context with a provided unit
 *
 */
public final class StringConverterDynamicUnit<T> extends StringConverter<T> {

    private static final Logger LOG = LoggerFactory.getLogger(StringConverterDynamicUnit.class);

	private final EnumParameterType parameterType;
    private Unit<?> unit;

    /**
     * Constructor
     * @param type parameter type
     * @param unit unit
     */
    public StringConverterDynamicUnit(EnumParameterType type, Unit<?> unit) {
	    this.parameterType = type;
	    this.unit = unit;
    }

    /**
     * @return parameterType
     */
    public EnumParameterType getParameterType() {
    	return parameterType;
    }

    /**
     * @return unit
     */
    public Unit<?> getUnit() {
        return unit;
    }

    /**
     * @param unit sets unit
     */
    public void setUnit(Unit<?> unit) {
        this.unit = unit;
    }

    @Override
    public T fromString(String string) {
        // Any caller that parses text through this converter gets this exception.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String toString(T object) {
        LOG.debug("StringConverter for type {} to convert object {} with unit {}", parameterType, object, unit);
        StringBuilder buffer = new StringBuilder();
        // The value converter is looked up on each call; the cast is unchecked, so the provider's
        // converter for parameterType must accept T.
        StringConverter<T> stringConverter = (StringConverter<T>)StringConverterProvider.INSTANCE.getStringConverter(parameterType);
        buffer.append(stringConverter.toString(object)).append(' ');
        // Output is the value text, one space, then the formatted unit.
        buffer.append(AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(unit));
        return buffer.toString();
    }

}
