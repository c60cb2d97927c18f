package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Measurement data that carries no value, only its semantic.
 *
 * @param <S> the semantic implementation for which this data is reported.
 */
@Keep
public class MeasurementNoValue<S extends ISemanticValue> extends AbstractMeasurementData<S> {
	
	// - C O N S T R U C T O R S - - - - - - - - - - - - - - - - - - - - - - - - - - - 

	public MeasurementNoValue() {
		// Type NONE. It carries no field beyond the base data, so toString prints only the
		// semantic, type and validity.
		super(EnumDataType.NONE);
	}

	public MeasurementNoValue(final S semantics) {
		this();
	
		setSemantic(semantics);
	}


	// - P U B L I C - M E T H O D S - - - - - - - - - - - - - - - - - - - - - - - - -

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();

		str.append("{ ");
		super.serializeToStr(str);
		str.append(" }");

		return str.toString();
	}
}
