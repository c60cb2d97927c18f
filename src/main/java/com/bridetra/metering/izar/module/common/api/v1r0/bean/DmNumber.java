/*
 * Wraps a numeric value together with a NumberFormat that fixes its minimum and maximum fraction
 * digits, grouping and rounding. The value sits in a Double, and a BigDecimal holds it instead
 * whenever one is present. Every numeric accessor, getValue and toString prefer the BigDecimal.
 * The fraction-digit setter switches to the BigDecimal once more than sixteen digits are asked
 * for. Equality and hashing go through the formatted string, and a static locale read at
 * construction time drives the format.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Number class that manages the fraction digits.
 */
@Keep
public class DmNumber extends Number implements IDmNumber, Comparable<DmNumber> {
	private static final long serialVersionUID = 4764340341480651667L;

	/**
	 * Read by initNumberFormat when an instance is built, so changing it through setLocale affects
	 * only instances created afterwards, while existing ones keep their format.
	 */
	private static Locale locale = Locale.getDefault();

	private static final int FRACTION_MIN_DIGITS = 0;
	private static final int FRACTION_MAX_DIGITS =  16;

	private DecimalFormatSymbols decimalFormat;

	protected Double value;
	/**
	 * When non-null this takes priority over value for numeric reads and formatting, and
	 * isHighPrecision is just a null check on it.
	 */
	protected BigDecimal highPrecisionValue;

	private NumberFormat numberFormat;

	private Boolean meteringValue = Boolean.FALSE;
	private Integer monitoredValue;

	protected NumberFormat getNumberFormat() {
		return numberFormat;
	}

	public Boolean getMeteringValue() {
		return meteringValue;
	}

	public Integer getMonitoredValue() {
		return monitoredValue;
	}

	public void setMonitoredValue(Integer newValue) {
		this.monitoredValue = newValue;
	}

	/**
	 * Note the argument order: maximum before minimum, while initNumberFormat takes minimum first.
	 * The value is assigned before initNumberFormat so that asking for more than sixteen fraction
	 * digits can build the BigDecimal from it.
	 */
	public DmNumber(Double newValue, int maxFractionDigits, int minFractionDigits, boolean groupingUsed, RoundingMode roundingMode) {
		this.value = newValue;
		this.highPrecisionValue = null;
		initNumberFormat(minFractionDigits, maxFractionDigits, groupingUsed, roundingMode);
	}

	public DmNumber(BigDecimal dValue, int maxFractionDigits, int minFractionDigits, boolean groupingUsed, RoundingMode roundingMode) {
		if (dValue == null) {
			this.value = null;
			this.highPrecisionValue = null;
		}
		else {
			this.value = dValue.doubleValue();
			this.highPrecisionValue = dValue;
		}
		initNumberFormat(minFractionDigits, maxFractionDigits, groupingUsed, roundingMode);
	}

	public static Locale getLocale() {
		return locale;
	}

	public static void setLocale(Locale locale) {
		DmNumber.locale = locale;
	}

	public DmNumber() {
		this(0., 0, false, RoundingMode.HALF_UP);
	}

	public DmNumber(int value) {
		this(new Double(value), 0, false, RoundingMode.HALF_UP);
	}

	public DmNumber(Long value, Boolean newMetering, Integer newMonitored) {
		this(new Double(value), 0, false, RoundingMode.HALF_UP);
		this.meteringValue = newMetering;
		this.monitoredValue = newMonitored;
	}

	/**
	 * Starts with no value and zero fraction digits, then setStringValue derives the maximum
	 * fraction digits from the string, so "3.25" gives two.
	 */
	public DmNumber(String string) {
		this((Double) null, 0);
		setStringValue(string);
	}

	public DmNumber(String string, int digitFraction) {
		this((Double) null, digitFraction);
		setStringValue(string, digitFraction);
	}

	public DmNumber(int value, boolean groupingUsed, RoundingMode roundingMode) {
		this(new Double(value), FRACTION_MIN_DIGITS, groupingUsed, roundingMode);
	}

	public DmNumber(Double value, int digitFraction) {
		this(value, digitFraction, false, RoundingMode.HALF_UP);
	}

	public DmNumber(Double value, int digitFraction, boolean groupingUsed, RoundingMode roundingMode) {
		this(value, digitFraction, FRACTION_MIN_DIGITS, groupingUsed, roundingMode);
	}

	/**
	 * The float is converted through its string form, so the stored double keeps the float's decimal digits.
	 */
	public DmNumber(float value, int digitFraction) {
		this(Double.valueOf(Float.toString(value)), digitFraction, false, RoundingMode.HALF_UP);
	}

	/**
	 * Unlike the two-argument float constructor, the float is widened directly, so 0.1f is stored
	 * as 0.10000000149011612 rather than 0.1. initNumberFormat creates the format here, since none
	 * exists yet.
	 */
	public DmNumber(float value, int digitFraction, boolean groupingUsed, RoundingMode roundingMode) {
		this.value = new Double(value);
		initNumberFormat(FRACTION_MIN_DIGITS, digitFraction, groupingUsed, roundingMode);
	}

	/**
	 * Create a new DmNumber instance with all the structural parameters duplicated but new value.
	 */
	@Override
	public IDmNumber create(Number newValue) {
		DmNumber newObject;
		// With no fraction digits the new value is truncated to an int, so creating from 2.7
		// yields 2. A BigDecimal input keeps its exact value, and any other Number goes through
		// doubleValue.
		if (getValidDigits() == 0) {
			newObject = new DmNumber(newValue.intValue(), isGroupingUsed(), getRoundingMode());
		}
		else if (newValue instanceof BigDecimal) {
			newObject = new DmNumber((BigDecimal) newValue, getValidDigits(), getMinDigits(), isGroupingUsed(), getRoundingMode());
		}
		else {
			newObject = new DmNumber(newValue.doubleValue(), getValidDigits(), getMinDigits(), isGroupingUsed(), getRoundingMode());
		}
		return newObject;
	}

	/**
	 * The fraction part of the string sets the maximum fraction digits.
	 */
	public final void setStringValue(String valueParam) {
		setStringValue(valueParam, -1);
	}

	/**
	 * A non-negative fraction digit count sets the maximum fraction digits, otherwise the fraction part of the string does.
	 */
	public final void setStringValue(String valueParam, int fractionDigit) {
		setStringValue(valueParam, fractionDigit, '.');
	}

	public void setStringValue(String valueParam, int fractionDigit, char decimalSeparator) {
		// A null or empty string sets value to null without changing the fraction digits. Fraction
		// digits are set before setValue, and setValue then drops any BigDecimal that
		// setFractionDigits created from the previous value.
		if (StringUtils.isEmpty(valueParam)) {
			this.value = null;
		}
		else {
			int pointPosition = valueParam.indexOf(decimalSeparator);
			if (pointPosition < 0) {
				setFractionDigits(FRACTION_MIN_DIGITS, fractionDigit >= FRACTION_MIN_DIGITS ? fractionDigit : FRACTION_MIN_DIGITS);
				setValue(new Double(valueParam));
			}
			else {
				// Without an explicit count, the digits after the separator decide: for "12.345"
				// the point is at index 2, so 6 - 1 - 2 = 3. A separator other than '.' is
				// replaced before parsing, so "12,5" with ',' parses as 12.5.
				int digits = fractionDigit >= FRACTION_MIN_DIGITS ? fractionDigit : (valueParam.length() - 1 - pointPosition);
				setFractionDigits(FRACTION_MIN_DIGITS, digits);
				setValue(new Double(valueParam.replace(decimalSeparator, '.')));
			}
		}
	}

	public void setGroupingUsed(boolean isNeeded) {
		numberFormat.setGroupingUsed(isNeeded);
	}

	public boolean isGroupingUsed() {
		return numberFormat.isGroupingUsed();
	}

	public void setRoundingMode(RoundingMode roundingMode) {
		numberFormat.setRoundingMode(roundingMode);
	}

	public RoundingMode getRoundingMode() {
		return numberFormat.getRoundingMode();
	}

	/**
	 * Both the format and the symbols are created only once, using the static locale at that
	 * moment. Later calls just reset digits, rounding and grouping.
	 */
	private void initNumberFormat(int minFractionDigits, int maxFractionDigits, boolean groupingUsed, RoundingMode roundingMode) {
		if (numberFormat == null) {
			numberFormat = NumberFormat.getInstance(getLocale());
		}
		setFractionDigits(minFractionDigits, maxFractionDigits);
		numberFormat.setRoundingMode(roundingMode);
		numberFormat.setGroupingUsed(groupingUsed);
		if (decimalFormat == null) {
			decimalFormat = new DecimalFormatSymbols(getLocale());
		}
	}

	private void setFractionDigits(int minFractionDigits, int maxFractionDigits) {
		int min = minFractionDigits;
		// A maximum below the minimum is raised to it and negatives become zero, so (3, 1) yields
		// 3..3 and (-2, -1) yields 0..0.
		int max = minFractionDigits > maxFractionDigits ? minFractionDigits : maxFractionDigits;
		min = Math.max(FRACTION_MIN_DIGITS, min);
		max = Math.max(FRACTION_MIN_DIGITS, max);
		// beyond the digits a double can hold, switch to the high precision value
		if (!isHighPrecision() && value != null && (min > FRACTION_MAX_DIGITS || max > FRACTION_MAX_DIGITS)) {
			this.highPrecisionValue = BigDecimal.valueOf(value);
		}

		numberFormat.setMinimumFractionDigits(min);
		numberFormat.setMaximumFractionDigits(max);
	}

	@Override
	public final int getMinDigits() {
		return numberFormat.getMinimumFractionDigits();
	}

	@Override
	public final int getValidDigits() {
		return numberFormat.getMaximumFractionDigits();
	}

	@Override
	public int intValue() {
		// A missing value reads as zero rather than failing. intValue and longValue truncate, so
		// 1.9 gives 1.
		return isHighPrecision() ? highPrecisionValue.intValue() : (value == null ? 0 : value.intValue());
	}

	@Override
	public long longValue() {
		return isHighPrecision() ? highPrecisionValue.longValue() : (value == null ? 0L : value.longValue());
	}

	@Override
	public float floatValue() {
		return isHighPrecision() ? highPrecisionValue.floatValue() : (value == null ? 0.0F : value.floatValue());
	}

	@Override
	public double doubleValue() {
		return isHighPrecision() ? highPrecisionValue.doubleValue() : (value == null ? 0.0D : value);
	}

	/**
	 * Format the value using the locale and formater precised in the constructor.
	 */
	@Override
	public String toString() {
		final String returnedValue;
		if (isHighPrecision()) {
			returnedValue = getNumberFormat().format(highPrecisionValue);
		} else {
			if (getValue() == null) {
				returnedValue = "";
			} else {
				returnedValue = getNumberFormat().format(value);
			}
		}
		return returnedValue;
	}

	/**
	 * Format the value using the given locale and the formater settings of this instance.
	 */
	@Override
	public String toString(Locale newLocale) {
		final String returnedValue;
		// Only the locale changes: grouping, rounding and fraction digits are copied from this
		// instance's format, so the same digits print with the new locale's separators.
		if (!isHighPrecision() && getValue() == null) {
			returnedValue = "";
		}
		else {
			NumberFormat referenceNumberFormat = getNumberFormat();
			NumberFormat newNumberFormat = NumberFormat.getInstance(newLocale);
			newNumberFormat.setGroupingUsed(referenceNumberFormat.isGroupingUsed());
			newNumberFormat.setRoundingMode(referenceNumberFormat.getRoundingMode());
			newNumberFormat.setMinimumFractionDigits(referenceNumberFormat.getMinimumFractionDigits());
			newNumberFormat.setMaximumFractionDigits(referenceNumberFormat.getMaximumFractionDigits());

			if (isHighPrecision()) {
				returnedValue = newNumberFormat.format(highPrecisionValue);
			} else {
				returnedValue = newNumberFormat.format(value);
			}
		}
		return returnedValue;
	}

	@Override
	public int compareTo(DmNumber dmNumber) {
		final int returnedValue;
		// A missing value sorts lowest: null versus null gives 0, and a value versus null gives 1.
		// The BigDecimal comparison is used only when both sides have one, and otherwise the
		// double fields are compared.
		if (dmNumber == null || dmNumber.value == null) {
			returnedValue = value == null ? 0 : 1;
		}
		else if (value == null){
			returnedValue = -1;
		}
		else if (isHighPrecision() && dmNumber.isHighPrecision()) {
			returnedValue = highPrecisionValue.compareTo(dmNumber.highPrecisionValue);
		}
		else {
			returnedValue = value.compareTo(dmNumber.value);
		}
		return returnedValue;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.toString());
	}

	@Override
	public boolean equals(Object object) {
		final boolean returnedValue;
		if (this == object) {
			returnedValue = true;
		} else if (object == null) {
			returnedValue = false;
		} else if (getClass() != object.getClass()) {
			returnedValue = false;
		} else {
			// Equality is by display, not by value. With a maximum of two fraction digits, 1.004
			// and 1.0 both format as 1 and compare equal, while identical values with different
			// digit settings may not.
			returnedValue = this.toString().equals(object.toString());
		}
		return returnedValue;
	}

	public void setValueHighPrecision(BigDecimal newValue) {
		this.value = newValue.doubleValue();
		highPrecisionValue = newValue;
	}

	public void setValue(Double newValue) {
		this.value = newValue;
		highPrecisionValue = null;
	}

	@Override
	public Double getValue() {
		return isHighPrecision() ? Double.valueOf(highPrecisionValue.doubleValue()) : value;
	}

	@Override
	public BigDecimal getValueHighprecision() {
		return isHighPrecision() ? highPrecisionValue : new BigDecimal(value);
	}

	@Override
	public boolean isHighPrecision() {
		return highPrecisionValue != null;
	}

}
