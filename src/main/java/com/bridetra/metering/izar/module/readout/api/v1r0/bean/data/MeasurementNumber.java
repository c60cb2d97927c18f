package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Measurement of a number value without unit information.
 *
 * @param <S> the semantic implementation for which this data is reported.
 */
@Keep
public class MeasurementNumber<S extends ISemanticValue> extends AbstractMeasurementData<S> {
	
	// - M E M B E R - V A R I A B L E S - - - - - - - - - - - - - - - - - - - - - - -

	/** The actual value of this number. */
	private Number value;

	
	// - C O N S T R U C T O R S - - - - - - - - - - - - - - - - - - - - - - - - - - - 

	public MeasurementNumber() {
		// Stores the number exactly as given, with no scaling or narrowing, unlike the
		// MeasurementQuantity constructors.
		super(EnumDataType.NUMBER);
	}

	public MeasurementNumber(final Number value) {
		this();
		
		this.value = value;
	}

	public MeasurementNumber(final Number value, final S semantics) {
		this(value);
		
		setSemantic(semantics);
	}


	// - P U B L I C - M E T H O D S - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * The value of this number.
	 *
	 * @return The number for this value or <code>null</code> if no number is set.
	 */
	public final Number getValue() {
		return this.value;
	}

	public final void setValue(final Number value) {
		this.value = value;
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
		// A null value prints as "null".
		str.append(",\tvalue=").append(this.value);
		str.append(" }");

		return str.toString();
	}
}
