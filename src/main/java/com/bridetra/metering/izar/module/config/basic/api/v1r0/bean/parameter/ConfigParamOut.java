package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

import javax.measure.Unit;

/**
 * Holds the information about the config parameter to be used for inside and outside usage of bean.
 * 
 */
@Keep
public abstract class ConfigParamOut<T> {

	/**
	 * Gets the value of the parameter property.
	 * 
	 * @return The value of the parameter property.
	 */
	public abstract IParameter getParameter();

	/**
	 * Gets the value of the valid property.
	 * 
	 * @return The value of the valid property.
	 */
	public abstract boolean isValid();

	/**
	 * Gets the value of the errorCode property.
	 * 
	 * @return The value of the errorCode property.
	 */
	public abstract IEnumErrorCode<?> getErrorCode();

	/**
	 * Gets the value of the value property. The type is used of the parameter type.
	 * 
	 * @return The value of the value property.
	 */
	public abstract T getValue();

	/**
	 * Gets the value of the unit property.
	 * 
	 * @return The value of the unit property.
	 */
	public abstract Unit<?> getUnit();

	/**
	 * Gets the value of the possibleValue property.
	 * 
	 * @return The value of the possibleValue property.
	 */
	public abstract List<T> getPossibleValue();

	/**
	 * Gets the value of the readOnly property.
	 * 
	 * @return The value of the readOnly property.
	 */
	public abstract boolean isReadOnly();

	/**
	 * Gets the value of the type property.
	 * 
	 * @return The value of the type property.
	 */
	public abstract EnumParameterType getType();

	/**
	 * Gets the value of the multiplicity property.
	 * 
	 * @return The value of the multiplicity property.
	 */
	public abstract EnumParameterMultiplicity getMultiplicity();

	/**
	 * Gets the value of the active property.
	 * 
	 * @return The value of the active property.
	 */
	public abstract boolean isActive();
}
