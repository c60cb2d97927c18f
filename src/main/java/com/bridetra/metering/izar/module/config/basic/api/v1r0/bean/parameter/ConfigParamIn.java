package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Holds the input for a config parameter for override {@link ConfigParamOut}.
 * 
 */
@Keep
public class ConfigParamIn<T> {

	// the parameter
	private IParameter parameter;
	// the parameter value
	private T value;

	/**
	 * Default constructor.
	 */
	public ConfigParamIn() {
		// Both parameter and value stay null until they are set.
		super();
	}

	/**
	 * Constructor with parameter value.
	 * 
	 * @param pValue
	 *            The parameter value.
	 */
	public ConfigParamIn(final T pValue) {
		super();
		// Only the value is set here; parameter stays null until setParameter is called.
		value = pValue;
	}

	/**
	 * Gets the value of the parameter property.
	 * 
	 * @return The value of the parameter property.
	 */
	public final IParameter getParameter() {
		return parameter;
	}

	/**
	 * Sets the value of the parameter property.
	 * 
	 * @param pParameter
	 *            The value of the parameter property.
	 */
	public final void setParameter(final IParameter pParameter) {
		// No check is made, so null is accepted and replaces any earlier parameter.
		parameter = pParameter;
	}

	/**
	 * Gets the value of the value property.
	 * 
	 * @return The value of the value property.
	 */
	public final T getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param pValue
	 *            The value of the value property.
	 */
	public final void setValue(final T pValue) {
		value = pValue;
	}

}
