/*
 * Supplies a JavaFX StringConverter for each EnumParameterType through one shared instance,
 * INSTANCE, whose map is filled once in the private constructor. The single-argument
 * getStringConverter first lets checkLocale rebuild the FLOAT_NUMBER entry when the current locale
 * differs from the last one used, then reads the map. The two-argument overload builds a fresh
 * StringConverterDynamicUnit when a real unit is given and otherwise falls back to that map
 * lookup. The map and usedLocale are mutable state shared by every caller of INSTANCE.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.BooleanStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.DatePointStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.DoubleStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.FixedCommaNumberStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.HexStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.SelectionKeyStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.StringStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.TimePointStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.ZeroLongStringConverter;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import javafx.util.StringConverter;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractUnit;

public final class StringConverterProvider {

    private static final Logger LOG = LoggerFactory.getLogger(StringConverterProvider.class);
    // create singleton instance
    public static final StringConverterProvider INSTANCE = new StringConverterProvider();

    /**
     * Stays null until the first FLOAT_NUMBER lookup, so that first lookup always replaces the
     * converter built in the constructor.
     */
    private Locale usedLocale;
    
    /**
     * Holds one converter per parameter type; get returns null for a type that was never put here.
     */
    private final Map<EnumParameterType, StringConverter<? extends Object>> converterMap;

    private StringConverterProvider() {
    	converterMap = new EnumMap<>(EnumParameterType.class);
    	I18nManager i18nManagerInstance = I18nManager.INSTANCE;
    	// Without an I18nManager the number converters use the JVM default locale, the same
    	// fallback getCurrentLocale uses later.
    	if (i18nManagerInstance == null) {
    		LOG.error("I18NManager instance not set, using default Locale");
        	converterMap.put(EnumParameterType.FLOAT_NUMBER, new DoubleStringConverter(Locale.getDefault()));
        	converterMap.put(EnumParameterType.FIXED_COMMA_NUMBER, new FixedCommaNumberStringConverter(Locale.getDefault()));
    	} else {
        	converterMap.put(EnumParameterType.FLOAT_NUMBER, new DoubleStringConverter(i18nManagerInstance.getLocale()));
        	converterMap.put(EnumParameterType.FIXED_COMMA_NUMBER, new FixedCommaNumberStringConverter(i18nManagerInstance.getLocale()));
    	}
    	
    	converterMap.put(EnumParameterType.BOOL, new BooleanStringConverter());
    	converterMap.put(EnumParameterType.DATE, new DatePointStringConverter());
    	HexStringConverter hexStringConverter = new HexStringConverter();
    	// Provider-built hex converters keep leading zeros, so "00FF" is shown as "00FF" and not
    	// as "FF".
    	hexStringConverter.setRemoveLeadingZeros(false);
    	converterMap.put(EnumParameterType.HEX_STRING, hexStringConverter);
    	converterMap.put(EnumParameterType.INTEGER_NUMBER, new ZeroLongStringConverter());
    	converterMap.put(EnumParameterType.STRING, new StringStringConverter());
    	converterMap.put(EnumParameterType.TIME, new TimePointStringConverter());
    	SelectionKeyStringConverter<ISelectionKey> selectionConverter = new SelectionKeyStringConverter<>();
    	converterMap.put(EnumParameterType.SELECTION, selectionConverter);

    }

    /**
     * Only FLOAT_NUMBER is refreshed; every other entry, FIXED_COMMA_NUMBER included, keeps the
     * converter built in the constructor.
     */
    private void checkLocale(EnumParameterType parameterType) {
    	if (parameterType == EnumParameterType.FLOAT_NUMBER) {
    		Locale newLocale = getCurrentLocale();
    		// On a first call, or when the locale differs from the one last used, a new
    		// DoubleStringConverter replaces the map entry and later lookups return it.
    		if (this.usedLocale == null || this.usedLocale != newLocale) {
    			this.usedLocale = newLocale;
    			DoubleStringConverter doubleStringConverter = new DoubleStringConverter(this.usedLocale);
    			converterMap.put(EnumParameterType.FLOAT_NUMBER, doubleStringConverter);
    		}
    	}
	}

	private Locale getCurrentLocale() {
		return I18nManager.INSTANCE == null ? Locale.getDefault() : I18nManager.INSTANCE.getLocale();
	}

	/**
	 * Callers receive the shared map instance, so any state they change on it is seen by every
	 * other caller of this type.
	 */
	public StringConverter<? extends Object> getStringConverter(final EnumParameterType parameterType) {
    	checkLocale(parameterType);
        return converterMap.get(parameterType);
    }
    
    @SuppressWarnings({ "rawtypes"})
	public StringConverter getStringConverter(final EnumParameterType parameterType, final Unit<?> unit) {
    	StringConverter<?> stringConverter;

    	// A null unit and AbstractUnit.ONE, the dimensionless unit, both use the shared map
    	// converter; any other unit, for example metres, gets a new StringConverterDynamicUnit on
    	// every call.
    	if (unit != null && !unit.equals(AbstractUnit.ONE)) {
    		stringConverter = new StringConverterDynamicUnit<>(parameterType, unit);
    	} else {
    		stringConverter = INSTANCE.getStringConverter(parameterType);
    	}

    	return stringConverter;
    }
}
