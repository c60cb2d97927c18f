/*
 * Immutable row of logged memory data: an index, a time point, a value held as a Double, and a
 * unit already formatted as text.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import javax.measure.Unit;

import lombok.Data;
import tec.uom.se.format.SimpleUnitFormat;

@Data
public class LogMemoryData {

	/**
	 * Created once when the class loads, using the locale I18nManager has at that moment, so a
	 * later locale change does not reach it.
	 */
	static private SimpleUnitFormat unitFormatter = AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale());

	private final int index;
	private final DateTimePoint dateTimePoint;
	private final Double value;
	private final String unitString;

	public LogMemoryData(final int index, final DateTimePoint date, final Number value) {
		this(index, date, value, null);
	}

	public LogMemoryData(final int index, final DateTimePoint date, final Number value, final Unit<?> unit) {
		this.index = index;
		this.dateTimePoint = date;
		// Any Number is widened to Double, so an Integer 5 is stored as 5.0, while null stays
		// null.
		this.value = value == null ? null : Double.valueOf(value.doubleValue());
		// A missing unit gives an empty string rather than null.
		this.unitString = unit == null ? "" : unitFormatter.format(unit);
	}

	@Override
	public String toString() {
		// Omits index and unit. A null value is printed as "null".
		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("LogMemoryData date: ").append(dateTimePoint).append(" value: ")
				.append(value);
		return stringBuilder.toString();
	}

}
