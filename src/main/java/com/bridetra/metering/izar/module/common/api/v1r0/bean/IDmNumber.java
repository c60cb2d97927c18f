package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Number that manages the fraction digits.
 */
@Deprecated
@Keep
public interface IDmNumber {

	/* Object Number methods */

	/**
	 * Create a new DmNumber instance with all the structural parameters duplicated but new value.
	 */
	@Deprecated
	public IDmNumber create(Number newValue);

	/**
	 * @see Number#doubleValue()
	 */
	public double doubleValue();

	/**
	 * @see Number#floatValue()
	 */
	public float floatValue();

	/**
	 * Warning, the returned value is truncated. Consequently 1.3 returns 1.
	 * @see Number#intValue()
	 */
	public int intValue();

	/**
	 * @see Number#longValue()
	 */
	public long longValue();

	/**
	 * Format the value using the locale and formater precised in the constructor.
	 */
	@Override
	public String toString();

	/**
	 * Format the value using the given locale.
	 */
	public String toString(Locale newLocale);


	/* getter - setter */
	/**
	 * @return the value, or null if no value was set.
	 */
	public Double getValue();

	/**
	 * @return the highPrecisionValue.
	 */
	public BigDecimal getValueHighprecision();


	/* getter */

	/**
	 * Get the minimum digits of the fraction part. If less, pad right with '0'.
	 */
	public int getMinDigits();

	/**
	 * Get the maximum decimal places (fraction digits). If more, rounded using RoundingMode (HALF_UP Rounding Mode by default).
	 */
	public int getValidDigits();

	/**
	 * True when a BigDecimal value is held. The getters then read it instead of the double, and
	 * getValue returns its double approximation.
	 */
	public boolean isHighPrecision();

}
