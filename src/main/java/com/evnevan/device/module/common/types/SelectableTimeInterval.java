/*
 * Selection key for a time interval, in one of two forms. It is either a count plus a unit label
 * under the name "INTERVAL", or a free list of values under "VALUE". It can also carry an optional
 * typed raw value, which is compared by equality.
 */
package com.evnevan.device.module.common.types;

import java.util.Locale;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class SelectableTimeInterval<T> extends AbstractSelectionKey {

	private static final String INTERVAL_NAME = "INTERVAL";

	private static final String VALUE_NAME = "VALUE";

	private final T byteValue;


	public SelectableTimeInterval(final int interval, final Unit<Time> unit) {

		this(interval, unit, null);
	}


	/**
	 * The unit label is the unit's name if that is not blank, otherwise its symbol if not blank,
	 * otherwise its toString. Locale.US upper-cases it, so a unit named "hour" always becomes
	 * "HOUR" whatever the default locale.
	 */
	public SelectableTimeInterval(final int interval, final Unit<Time> unit, final T byteValue) {

		super(
			SelectableTimeInterval.class.getSimpleName(),
			INTERVAL_NAME,
			Integer.toString(interval),
			StringUtils.isNotBlank(unit.getName()) ? unit.getName().toUpperCase(Locale.US)
				: (StringUtils.isNotBlank(unit.getSymbol()) ? unit.getSymbol().toUpperCase(Locale.US) : unit
					.toString().toUpperCase(Locale.US)));

		this.byteValue = byteValue;
	}


	/**
	 * Same as the int constructor, except the interval text is passed through exactly as given.
	 */
	public SelectableTimeInterval(final String interval, final Unit<Time> unit, final T byteValue) {

		super(
			SelectableTimeInterval.class.getSimpleName(),
			INTERVAL_NAME,
			interval,
			StringUtils.isNotBlank(unit.getName()) ? unit.getName().toUpperCase(Locale.US)
				: (StringUtils.isNotBlank(unit.getSymbol()) ? unit.getSymbol().toUpperCase(Locale.US) : unit
					.toString().toUpperCase(Locale.US)));

		this.byteValue = byteValue;
	}


	/**
	 * Builds a VALUE key that has no raw value.
	 */
	public SelectableTimeInterval(final String... values) {

		this(null, values);
	}


	public SelectableTimeInterval(final T byteValue, final String... values) {

		super(
			SelectableTimeInterval.class.getSimpleName(),
			VALUE_NAME,
			values);

		this.byteValue = byteValue;
	}


	public T getByteValue() {

		return byteValue;
	}


	/**
	 * Null-safe equality: a key without a raw value matches only a null rawValue.
	 */
	public boolean matchByteValue(final T rawValue) {

		return byteValue == null ? rawValue == null : byteValue.equals(rawValue);
	}
}
