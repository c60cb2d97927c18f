/*
 * Wraps a Number together with a locale-specific NumberFormat that controls how many fractional
 * digits appear when the value is printed. The three constructors chain down to the widest one,
 * which stores the value and then configures the format. The stored value itself is never rounded;
 * only the text from toString is. The Number conversion methods return zero for a null value, and
 * Lombok adds equality and the value accessors.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * a "value" with fixed (or up to n fractional digits) and support for rounding.
 * Note that the values (fractional digits)
 * are not rounded automatically but only when using the format functions
 */
@Keep @Getter @Setter @EqualsAndHashCode @Accessors(chain = false)
public class QuantityNumber<T extends Number> extends Number {

  private static final long serialVersionUID = 4764340341480651667L;

  protected T value;

  /**
   * The format is created once per instance and can be read only by subclasses and same-package
   * code. No setter exists, so only the constructor path configures it.
   */
  @Getter(AccessLevel.PROTECTED) @Setter(AccessLevel.NONE)
  private NumberFormat numberFormat;

  private static final int FRACTION_MAX_DIGITS = 16;

  public QuantityNumber(T value, int fractionDigits, Locale locale) {
    // The defaults here are no grouping separators and HALF_UP rounding, with the minimum and
    // maximum fraction digits both equal to fractionDigits.
    this(value, fractionDigits, false, RoundingMode.HALF_UP, locale);
  }

  public QuantityNumber(T value, int fractionDigits, boolean grouping, RoundingMode roundingMode, Locale locale) {
    // fractionDigits is passed as both the maximum and the valid digit count. With 2, for example,
    // a value of 1.5 prints as "1.50" and 1.234 prints as "1.23".
    this(value, fractionDigits, fractionDigits, grouping, roundingMode, locale);
  }

  public QuantityNumber(T value, int maxDigits, int validDigits, boolean grouping, RoundingMode roundingMode, Locale locale) {
    this.value = value;
    // initNumberFormat takes validDigits before maxDigits, the reverse of this constructor's
    // parameter order. The arguments are swapped here to match.
    this.initNumberFormat(validDigits, maxDigits, grouping, roundingMode, locale);
  }

  private void initNumberFormat(final int validDigits, final int maxDigits, boolean grouping, RoundingMode roundingMode,
                                final Locale locale) {
    // This is only true on the first call, which comes from the constructor. Any later call would
    // reuse the same format instead of replacing it.
    if (this.numberFormat == null) {
      this.numberFormat = NumberFormat.getInstance(locale);
    }
    setFractionDigits(validDigits, maxDigits);
    this.numberFormat.setRoundingMode(roundingMode);
    this.numberFormat.setGroupingUsed(grouping);
  }

  /**
   * validDigits becomes the minimum and maxDigits the maximum. Minimum is set first, then maximum,
   * and NumberFormat adjusts whichever bound would cross the other. For example, validDigits 3 and
   * maxDigits 1 first give min 3 (max raised to 3), then max 1 (min lowered to 1).
   */
  private void setFractionDigits(final int validDigits, final int maxDigits) {
    this.numberFormat.setMinimumFractionDigits(Math.max(0, validDigits));
    // The maximum is capped at 16, so a maxDigits of 20 yields 16. A negative validDigits is
    // raised to 0 on the line above.
    this.numberFormat.setMaximumFractionDigits(Math.min(FRACTION_MAX_DIGITS, maxDigits));
  }

  public final int getMinDigits() {
    return this.numberFormat.getMinimumFractionDigits();
  }

  /**
   * Returns the maximum fraction digit count, which is the maxDigits argument capped at 16,
   * despite the method's name.
   */
  public final int getValidDigits() {
    return this.numberFormat.getMaximumFractionDigits();
  }

  @Override
  public int intValue() {
    return this.value == null ? 0 : this.value.intValue();
  }

  @Override
  public long longValue() {
    return this.value == null ? 0 : this.value.longValue();
  }

  @Override
  public float floatValue() {
    return this.value == null ? 0 : this.value.floatValue();
  }

  @Override
  public double doubleValue() {
    return this.value == null ? 0 : this.value.doubleValue();
  }

  @Override
  public String toString() {
    // Rounding happens only here, using the configured mode and digit counts. With 0 fraction
    // digits and HALF_UP, for example, 1.5 prints as "2". A null value yields an empty string.
    return getValue() == null ? "" : getNumberFormat().format(getValue());
  }
}
