package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Date-valued data. The value may be null. valuePrecision defaults to DATE_TIME and decides only
 * whether toString prints the time.
 */
@Keep
public class MeasurementDate<S extends ISemanticValue> extends AbstractMeasurementData<S> {
	
	// - M E M B E R - V A R I A B L E S - - - - - - - - - - - - - - - - - - - - - - -

	/** The actual value of this date. */
	private DateTimePoint value;

	private EnumTsPrecision valuePrecision = EnumTsPrecision.DATE_TIME;

	
	// - C O N S T R U C T O R S - - - - - - - - - - - - - - - - - - - - - - - - - - - 

	public MeasurementDate() {
		super(EnumDataType.DATE);
	}

	/**
	 * this() runs first so the type is DATE before the value is set.
	 */
	public MeasurementDate(final DateTimePoint value) {
		this();
		this.value = value;
	}

	public MeasurementDate(final DateTimePoint value, final S semantics) {
		this(value);
		
		setSemantic(semantics);
	}


	// - P U B L I C - M E T H O D S - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * The value of this date.
	 *
	 * @return The date for this value or <code>null</code> if no date is set.
	 */
	public final DateTimePoint getValue() {
		return this.value;
	}

	public final void setValue(final DateTimePoint value) {
		this.value = value;
	}

	public final EnumTsPrecision getValuePrecision() {
		return this.valuePrecision;
	}

	public final void setValuePrecision(final EnumTsPrecision valuePrecision) {
		this.valuePrecision = valuePrecision;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();

		str.append("{ ");
		super.serializeToStr(str);

		// A null value leaves out the value field entirely.
		if (this.value != null) {
			final DatePoint date = value.getDate();

			// At DATE precision only the date's validity counts; an invalid time is ignored.
			if (this.valuePrecision == EnumTsPrecision.DATE) {
				if (date.isInvalid()) {
					str.append(",\tvalue=INVALID");
				}
				else {
					// Printed as year, month and day joined by dots, exactly as the getters return
					// them, with no padding.
					str.append(",\tvalue=").append(date.getYear()).append('.').append(date.getMonth()).append('.').append(date.getDay());
				}
			}
			else {
				final TimePoint time = this.value.getTime();

				// If either the date or the time is invalid, the whole value prints as INVALID.
				if (date.isInvalid() ||	time.isInvalid()) {
					str.append(",\tvalue=INVALID");
				}
				else {
					str.append(",\tvalue=").append(date.getYear()).append('.').append(date.getMonth()).append('.').append(date.getDay())
								.append(' ')
							 	.append(time.getHour()).append(':').append(time.getMinute()).append(':').append(time.getSecond());
				}
			}
		}

		str.append(" }");

		return str.toString();
	}
}
