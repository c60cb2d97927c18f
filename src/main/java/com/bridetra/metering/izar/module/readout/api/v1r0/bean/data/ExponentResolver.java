package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Implements conversion methods for different number formats including BigDecimal
 * and BigInteger.
 * Scales are applied to number instances in order to fit into IZAR's DM API capabilities
 * across its {@link Long}, {@link BigInteger} or {@link Double}, {@link BigDecimal}
 * value system. 
 *
 */
@Keep
class ExponentResolver {
  
  private ExponentResolver() {
    // prevent instantiation
  }

  /**
   * Scales a number by a power of ten. Whole numbers with a positive exponent become
   * {@link BigInteger}s, all values with a negative exponent and non-whole numbers
   * become {@link BigDecimal}s so that no digits are lost.
   * @param number - the value to scale, may be {@code null}.
   * @param ev any value or {@code 0} for whole number
   * @return a number instance suitable for IZAR's DM API
   */
  static Number scaleByPowerOfTen(Number number, int ev) {
    // A null number is passed through unchanged.
    if (number == null)
      return null;
    
    // With exponent 0 the value is only normalized. Byte, Short, Integer and Long become Long.
    // Float and Double become BigDecimal via the double's decimal text, so 0.1f gives
    // 0.10000000149011612. Any other Number is returned as is.
    if ( ev == 0) {
      if (number instanceof Byte
          || number instanceof Short
          || number instanceof Integer
          || number instanceof Long) {
        return number.longValue();
      }
      else if (number instanceof Double 
          || number instanceof Float) {
        return BigDecimal.valueOf(number.doubleValue());
      }
      // let BigInteger and BigDecimal run through
    }
    else if (ev > 0) {
      // Integral values stay exact as BigInteger, e.g. 25 with ev 3 gives 25000.
      if (number instanceof Byte
          || number instanceof Short
          || number instanceof Integer
          || number instanceof Long) {
        number = BigInteger
            .TEN
            .pow(ev)
            .multiply(BigInteger.valueOf(number.longValue()));
      }
      else if (number instanceof BigInteger) {
        number = BigInteger
            .TEN
            .pow(ev)
            .multiply((BigInteger) number);
      }
      else if (number instanceof BigDecimal) {
        number = ((BigDecimal) number).scaleByPowerOfTen(ev);
      }
      else {
        // Float, Double and any other Number go through their double value, e.g. 1.5 with ev 2
        // gives unscaled 15 with scale -1 (1.5E+2).
        number = BigDecimal
            .valueOf(number.doubleValue())
            .scaleByPowerOfTen(ev);
      }
    }
    else { // ev < 0: all values become BigDecimals
      if (number instanceof Byte
          || number instanceof Short
          || number instanceof Integer
          || number instanceof Long) {
        // A negative exponent only moves the decimal point, e.g. 1234 with ev -2 gives 12.34
        // (unscaled 1234, scale 2).
        number = BigDecimal
            .valueOf(number.longValue())
            .scaleByPowerOfTen(ev);
      }
      else if (number instanceof BigInteger) {
        number = new BigDecimal((BigInteger) number)
            .scaleByPowerOfTen(ev);
      }
      else if (number instanceof BigDecimal) {
        number = ((BigDecimal) number).scaleByPowerOfTen(ev);
      }
      else {
        number = BigDecimal
            .valueOf(number.doubleValue())
            .scaleByPowerOfTen(ev);
      }
    }
    return number;
  }
  
  
  private static final BigInteger LONG_MAX_VALUE = BigInteger.valueOf(Long.MAX_VALUE);
  private static final BigInteger LONG_MIN_VALUE = BigInteger.valueOf(Long.MIN_VALUE);
  /**
   * Returns a Long only when bi lies within [Long.MIN_VALUE, Long.MAX_VALUE] inclusive; otherwise
   * returns the same BigInteger.
   */
  static Number checkLongValueRange(BigInteger bi) {
    if ( (LONG_MAX_VALUE.compareTo(bi) >= 0)
        && (LONG_MIN_VALUE.compareTo(bi) <= 0)) {
      return bi.longValue();
    }
    return bi;
  }
  
  
  private static final BigDecimal DOUBLE_MAX_POSITIVE_VALUE_RANGE = BigDecimal.valueOf(Double.MAX_VALUE);
  private static final BigDecimal DOUBLE_MIN_POSITIVE_VALUE_RANGE = BigDecimal.valueOf(Double.MIN_VALUE);
  private static final BigDecimal DOUBLE_MAX_NEGATIVE_VALUE_RANGE = BigDecimal.valueOf(-Double.MAX_VALUE);
  private static final BigDecimal DOUBLE_MIN_NEGATIVE_VALUE_RANGE = BigDecimal.valueOf(-Double.MIN_VALUE);
  /**
   * These are the 17-digit unscaled values of plus and minus Double.MAX_VALUE as
   * BigDecimal.valueOf writes them, 17976931348623157. They cap the significand that is allowed
   * through to double.
   */
  private static final BigInteger LONG_MAX_VALUE_THAT_FITS_INTO_DOUBLE = BigDecimal.valueOf(Double.MAX_VALUE).unscaledValue();
  private static final BigInteger LONG_MIN_VALUE_THAT_FITS_INTO_DOUBLE = BigDecimal.valueOf(-Double.MAX_VALUE).unscaledValue();
  /**
   * Converts to double only when the magnitude lies strictly between Double.MIN_VALUE and
   * Double.MAX_VALUE and the unscaled value is within the 17-digit cap. For example, 12.34 becomes
   * 12.34d, while a 19-digit unscaled value stays a BigDecimal.
   */
  static Number checkDoubleValueRange(BigDecimal bd) {
    if (bd.signum() == 1) {
      if ((DOUBLE_MIN_POSITIVE_VALUE_RANGE.compareTo(bd) < 0)
          && DOUBLE_MAX_POSITIVE_VALUE_RANGE.compareTo(bd) > 0
          && LONG_MAX_VALUE_THAT_FITS_INTO_DOUBLE.compareTo(bd.unscaledValue()) >= 0) {
        return bd.doubleValue();
      }
    }
    else if (bd.signum() == -1) {
      if ((DOUBLE_MIN_NEGATIVE_VALUE_RANGE.compareTo(bd) > 0)
          && DOUBLE_MAX_NEGATIVE_VALUE_RANGE.compareTo(bd) < 0
          && LONG_MIN_VALUE_THAT_FITS_INTO_DOUBLE.compareTo(bd.unscaledValue()) <= 0) {
        return bd.doubleValue();
      }
    } else
    return bd.doubleValue();
    return bd;
  }
}
