/*
 * Declares conversion of a MeasurementQuantity reading into a javax.measure Quantity, which
 * carries a value together with its unit.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import javax.measure.Quantity;

public interface IValueCalculator {
	
	Quantity<?> createNumber(MeasurementQuantity<?, ? extends ISemanticValue> measurementValue);

}
