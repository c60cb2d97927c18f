/*
 * Base for settings beans that turn their state into java.util.Properties and back, each tagged
 * with a fixed EnumConfigPart. Subclasses implement load, save and getDefaultProperties and call
 * the trimming, parsing and formatting helpers here, so a boolean saved as "yes" or "no" reads
 * back through loadBoolean. Equality and hash code are built from the output of save. Two beans of
 * the same class and part are therefore equal exactly when they write the same properties, and
 * every call to equals or hashCode runs the subclass's save.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Basis class for all parameter classes.
 * 
 */
public abstract class AbstractConfigParameter {

	// attributes --------------------------------------------------------------------------------------------

	private static final Logger LOG = LoggerFactory.getLogger(AbstractConfigParameter.class);

	/**
	 * Set once in the constructor and never null; both equals and hashCode use it.
	 */
	private final EnumConfigPart configPart;

	// constructors ------------------------------------------------------------------------------------------

	protected AbstractConfigParameter(final EnumConfigPart configPart) {
		super();

		// Rejecting null here matters because hashCode calls configPart.hashCode() and would
		// otherwise fail much later.
		if (configPart == null) {
			throw new IllegalArgumentException("ConfigPart must be not null.");
		}

		this.configPart = configPart;
	}

	// public methods ----------------------------------------------------------------------------------------

	public abstract void load(Properties properties);

	public abstract void save(Properties properties);

	public abstract Properties getDefaultProperties();

	/**
	 * Collects the subclass's save output into a fresh Properties; equals and hashCode compare
	 * these snapshots.
	 */
	public final Properties save() {

		Properties props = new Properties();
		save(props);
		return props;
	}

	/**
	 * @return the configPart
	 */
	public final EnumConfigPart getConfigPart() {
		return configPart;

	}

	// protected methods -------------------------------------------------------------------------------------

	protected final Double convertToDouble(final String param, final Double defaultValue) {

		Double result = defaultValue;
		try {
			// trimToEmpty turns null into an empty string, which fails to parse, so null, blank
			// and malformed input all yield defaultValue; e.g. " 12.5 " gives 12.5, while "abc"
			// gives the default.
			result = Double.valueOf(StringUtils.trimToEmpty(param));
		} catch (Exception exc) {
			// Parse failures are logged only at debug level; the caller just receives the default.
			if (LOG.isDebugEnabled()) {
				LOG.debug(exc.getMessage());
				LOG.debug("Unable to parse Double : {}.", param);
			}
		}

		return result;
	}

	protected final int convertToInt(final String param, final int defaultValue) {

		int result = defaultValue;
		try {
			// Same fallback rule as convertToDouble; a value outside the int range also throws
			// inside parseInt and returns defaultValue.
			result = Integer.parseInt(StringUtils.trimToEmpty(param));
		} catch (Exception exc) {
			if (LOG.isDebugEnabled()) {
				LOG.debug(exc.getMessage());
				LOG.debug("Unable to parse int : {}.", param);
			}
		}

		return result;
	}

	protected final Long convertToLong(final String param, final Long defaultValue) {

		Long result = defaultValue;
		try {
			result = Long.valueOf(StringUtils.trimToEmpty(param));
		} catch (Exception exc) {
			if (LOG.isDebugEnabled()) {
				LOG.debug(exc.getMessage());
				LOG.debug("Unable to parse Long : {}.", param);
			}
		}

		return result;
	}

	/**
	 * If the enum is null an empty String is returned.
	 *  
	 * @param enumType the enum value
	 * @return the name of the enum value
	 */
	public final <T extends Enum<T>> String getEnumName(final T enumType) {

		return getEnumName(enumType, "");
	}

	/**
	 * If the enum is null the given default value is returned.
	 *  
	 * @param enumType the enum value
	 * @param defaultValue the value returned for a null enum
	 * @return the name of the enum value
	 */
	protected final <T extends Enum<T>> String getEnumName(final T enumType, final String defaultValue) {

		return ((enumType == null) ? defaultValue : enumType.name());
	}

	protected final String loadString(Properties props, final String key) {

		// A missing key and a value of only whitespace both come back as an empty string, never
		// null.
		return StringUtils.trimToEmpty(props.getProperty(key));
	}

	protected final boolean loadBoolean(Properties props, final String key) {

		// Only text that BooleanUtils reads as true, such as "yes" or "true" in any case, gives
		// true; empty or unrecognised text gives false.
		return BooleanUtils.toBoolean(loadString(props, key));
	}

	protected final boolean loadBoolean(Properties props, final String key, boolean defaultValue) {

		final String val = loadString(props, key);
		// An absent or blank key returns defaultValue, but a present unrecognised word such as
		// "maybe" returns false, not the default.
		return (StringUtils.isNotEmpty(val) ? BooleanUtils.toBoolean(val) : defaultValue);
	}

	protected final long loadLong(Properties props, final String key, long defaultValue) {

		final String val = loadString(props, key);
		// Blank text returns defaultValue directly; non-numeric text falls back to the same
		// default through convertToLong.
		return (StringUtils.isNotEmpty(val) ? convertToLong(val, defaultValue) : defaultValue);
	}

	protected final void saveString(Properties props, final String key, final String value) {

		props.setProperty(key, StringUtils.trimToEmpty(value));
	}

	protected final void saveNumber(Properties props, final String key, final Number value) {

		// null is written as an empty string, which loadString reads the same way as a missing
		// key.
		props.setProperty(key, value == null ? "" : value.toString());
	}

	protected final void saveEnum(Properties props, final String key, final Enum<?> value) {

		props.setProperty(key, value == null ? "" : value.name());
	}

	protected final void saveBoolean(Properties props, final String key, final boolean value) {

		// Written as "yes" or "no", which loadBoolean reads back to the same value.
		props.setProperty(key, BooleanUtils.toStringYesNo(value));
	}

	// overridden methods ------------------------------------------------------------------------------------

	@Override
	public final int hashCode() {

		Properties props = save();
		// Built from the same two inputs that equals compares, so equal beans get equal hash
		// codes.
		return (31 + configPart.hashCode() + props.hashCode());
	}

	@Override
	public final boolean equals(final Object other) {

		boolean result = true;
		if (this == other) {
			result = true;

		} else if (other == null) {
			result = false;

		} else if (getClass() != other.getClass()) {
			// Requires the exact same runtime class, not just a shared supertype.
			result = false;

		} else {

			AbstractConfigParameter obj = (AbstractConfigParameter) other;
			if (this.configPart != obj.configPart) {
				result = false;
			} else {
				// Each side is serialised by its own save, and the results are compared entry by
				// entry as strings.
				Properties props1 = save();
				Properties props2 = obj.save();
				result = props1.equals(props2);
			}
		}

		return result;
	}

}
