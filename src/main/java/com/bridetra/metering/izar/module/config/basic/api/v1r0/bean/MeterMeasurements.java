package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

/**
 * Bean to access the current and historical measurements of the last readout.
 * 
 * @param <S> Class<? extends ISemanticValue> declares the used semantic value.
 *            
 */
@Keep
public abstract class MeterMeasurements<S extends ISemanticValue> {

	/**
	 * Answer a class which extends {@link ISemanticValue}.
	 * 
	 * @return The class type of {@link ISemanticValue}.
	 */
	@Keep
	public abstract Class<S> getSemanticValueType();

	/**
	 * Returns the measurement for the current measurement.
	 * 
	 * @return The measurement of the current measurement.
	 */
	public abstract Measurement<S> getMeasurementsCurrent();

	/**
	 * Returns the measurement for historical measurements.
	 * 
	 * @return The measurement of historical measurements.
	 */
	public abstract List<Measurement<S>> getMeasurementsHistory();
}
