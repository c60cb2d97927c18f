package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

import javax.measure.Quantity;
import javax.measure.Unit;

import tec.uom.se.quantity.Quantities;

/**
 * Measurement data for a physical quantity.
 *
 * @param <Q> the qualifier for which this data is reported. 
 * @param <S> the semantic implementation for which this data is reported.
 */
@Keep
public class MeasurementQuantity<Q extends Quantity<Q>, S extends ISemanticValue> extends AbstractMeasurementData<S> {

	// - M E M B E R - V A R I A B L E S - - - - - - - - - - - - - - - - - - - - - - -

	/** The actual value of this quantity. */
	private Number val;

	/** The unit of this quantity */
	private Unit<Q> unit;
	
	/** Scale can be derived from original unit value multiplied with exponent. Further
	 * precision information need to tell how many digits should be displayed after the
	 * decimal point. 0 means no display of fractional digits. 
	 */
	private int precision;
	
	/**
	 * Return the value of this quantity without formatting adjustments.
	 * The Izar DM API does not make any attempt to format the returned values.
	 *  
	 * @return The number for this quantity or <code>null</code> if no number is set.
	 */
	public Number getVal() {
		// Returns the stored number unchanged; its type depends on how it was set (Long,
		// BigInteger, Double, BigDecimal or any Number).
		return val;
	}

	public void setVal(Number value) {
		this.val = value;
	}

	public Unit<Q> getUnit() {
		return unit;
	}

	public void setUnit(Unit<Q> value) {
		this.unit = value;
	}

	public MeasurementQuantity() {
		super(EnumDataType.QUANTITY);
	}

	/**
	 * Numbers with exponents can be reduced to primitive types.
	 * At this point we don't know the context of use and only return to a 
	 * basic exponent of 0.
	 * 
	 * @param number - any {@link Number} instance 
	 * @param ev - the power of ten by which the number is scaled
	 * @param unit - the unit of this quantity
	 */
	public MeasurementQuantity(Number number,
			                       int         ev,
			                       Unit<Q>     unit) {
		this();
		// Scales and narrows the number. For example, (1234, -2) stores the double 12.34 with
		// precision 2, and (25, 3) stores the Long 25000 with precision 0.
		scaleValue(number, ev, unit);
	}

	public MeasurementQuantity(long   number,
														 int    ev,
														 Unit<Q> unit) {
		this();
		scaleValue(number, ev, unit);
	}

	public MeasurementQuantity(double  number,
														 int    ev,
														 Unit<Q> unit) {
		this();
		// The double is autoboxed, so even with ev 0 it passes through BigDecimal.valueOf before
		// it is narrowed back.
		scaleValue(number, ev, unit);
	}
	
	public MeasurementQuantity(BigInteger  number,
														 int    ev,
														 Unit<Q> unit) {
		this();
		scaleValue(number, ev, unit);
	}

	public MeasurementQuantity(final Quantity<Q> value,
			                       final int         precision) {
		this();
		setValue(value);
		// The quantity's value and unit are taken as they are; the precision is not derived but
		// taken from the argument.
		this.precision = precision;
	}

	public MeasurementQuantity(final Quantity<Q> value,
                             final int         precision,
                             final S           semantics) {
			this();
			setValue(value);
			this.precision = precision;

			setSemantic(semantics);
	}
	
	/**
	 * Scales the number by the given power of ten, narrows the result to a long or
	 * double where it fits and derives the display precision.
	 */
	private void scaleValue(Number number,
	                        int    exp,
			                    Unit<Q> unit) {
		Number res;
	  // scaled keeps the un-narrowed result because the precision below may need its BigDecimal
	  // scale.
	  final Number scaled = ExponentResolver.scaleByPowerOfTen(number, exp);
	  res = scaled;
	  if (res instanceof java.math.BigInteger) {
	    res = ExponentResolver.checkLongValueRange((BigInteger) res);
	  }
	  else if (res instanceof java.math.BigDecimal) {
	    res = ExponentResolver.checkDoubleValueRange((BigDecimal) res);
	  }
    // For ev <= 0 the precision comes from the unnarrowed value so trailing zeros count. 1230 with
    // ev -2 is 12.30 with scale 2, giving precision 2, whereas the double 12.3 would give 1. For
    // ev > 0 the narrowed value is used, so 1.5 with ev 2 becomes 150.0 with precision 1.
    if (exp > 0) {
      this.precision = determinePrecision(res, exp);
    }
    else {
      this.precision = determinePrecision(scaled, exp);
    }
		this.val   = res;
		this.unit  = unit;
	}
	
	/**
	 * Determine how many digits should be shown after the decimal point.
	 * Whole numbers (and {@code null}) use the negated exponent, or 0 for a
	 * non-negative exponent; other numbers use their scale. A negative scale is
	 * turned into a positive digit count.
	 * 
	 * @param number who's value count scale should be suggested.
	 * @param exponent the power of ten the number was scaled by.
	 * @return the number of digits to be shown after the decimal point.
	 */
	private static int determinePrecision(Number number, int exponent) {
		int scale = 0;
		int precision = 0;
		
		// For null or integral numbers only the exponent counts: ev -3 gives 3 digits, and ev >= 0
		// gives 0.
		if (number == null
			      || number instanceof Byte
			      || number instanceof Short
			      || number instanceof Integer
			      || number instanceof Long
			      || number instanceof BigInteger ) {
			if (exponent >= 0) {
				return 0;
			}
			else {
				scale = exponent * -1;
				precision = 0;
			}
		}
		else if (number instanceof BigDecimal) {
			scale = ((BigDecimal) number).scale();
			precision = ((BigDecimal) number).precision();
		}
		else if (number instanceof DmNumber) {
			// A DmNumber supplies its own valid-digit count as the scale.
			scale = ((DmNumber) number).getValidDigits();
			precision = BigDecimal.valueOf(number.doubleValue()).precision();
		}
		else {
			scale = BigDecimal.valueOf(number.doubleValue()).scale();
			precision = BigDecimal.valueOf(number.doubleValue()).precision();
		}
		// A negative scale becomes a digit count of -scale + precision - 1; for example, scale -1
		// with precision 2 gives 2.
		return scale < 0 ? scale * -1 + precision - 1 : scale;
	}
	
	/**
	 * Defines how the value of this quantity should be displayed.
	 * If a value is <code>0</code> no digits will be shown after the decimal separator.
	 *   
	 * @return the number of digits to be shown after decimal separator.
	 */
	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	/**
	 * The value of this quantity based on the defined unit.
	 *
	 * @return Returns the quantity for this value if value and unit are set.
	 * Returns {@code null} if value or unit is unset.
	 */
	public final Quantity<Q> getValue() {
		// Null when either the value or the unit is unset; otherwise a new Quantity is built on
		// each call.
		return null == this.val || null == this.unit? 
				       null 
				     : Quantities.getQuantity(this.val, this.unit);
	}

	
	/**
	 * Format and add the number of desired post decimal points into the measurement 
	 * quantity.
	 * 
	 * @param locale to decode measurement number.
	 * @return the quantity with a number formatted to the precision of this measurement.
	 */
	public final Quantity<Q> getFormatedValue(Locale locale) {
		// Unlike getValue, there is no null check here: val and unit are passed on as they are.
		return Quantities.getQuantity(new QuantityNumber(val, precision, locale), this.unit);
	}

	/**
	 * The precision is left unchanged; null clears both the value and the unit.
	 */
	public final void setValue(final Quantity<Q> value) {
		if (value == null) {
			this.val   = null;
			this.unit = null;
		}
		else {
			this.val   = value.getValue();
			this.unit = value.getUnit();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder(30); // estimated length

		str.append("{ ");
		super.serializeToStr(str);
		// The unit follows the value with no space between them and is left out when null.
		str.append(",\tvalue=").append(this.val)
			 .append(null != this.unit? AdvUnits.FORMATTER.format(this.unit) : "")
			 .append(",\tprecision=").append(this.getPrecision())
			 .append(" }");

		return str.toString();
	}
}
