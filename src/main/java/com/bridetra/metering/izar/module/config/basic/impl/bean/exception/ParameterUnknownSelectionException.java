/*
 * Runtime error for a value that is not among a parameter's known selections, holding the allowed
 * values and the value that was attempted.
 */
package com.bridetra.metering.izar.module.config.basic.impl.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public class ParameterUnknownSelectionException extends ParameterRuntimeException {
	private static final long serialVersionUID = -4217824355908081517L;

	/**
	 * Both fields are transient, so a serialized exception loses them and comes back with null.
	 */
	private transient Object[] posVals;

	private transient Object toSet;

	/**
	 * Constructor; {@code posVals} and {@code toSet} are added as arguments when not null.
	 */
	public ParameterUnknownSelectionException(final IParameter param, final Object[] posVals, final Object toSet) {
		super(param, EnumParameterErrorMessage.VALUE_UNKNOWN);

		// The array is copied so that later changes by the caller do not alter the exception; the
		// getter and setter copy as well.
		this.posVals = posVals == null ? null : posVals.clone();
		this.toSet = toSet;

		// Null values are skipped, so the argument count varies: possible values come first, then
		// the attempted value. For example, when posVals is null, only the attempted value is
		// added.
		if (this.posVals != null) {
			super.addArgument(this.posVals);
		}
		if (this.toSet != null) {
			super.addArgument(this.toSet);
		}
	}

	/** Getter-Method. **/
	protected final Object[] getPosVals() {
		return this.posVals == null ? null : this.posVals.clone();
	}

	/** Setter-Method. **/
	protected final void setPosVals(final Object[] posVals) {
		this.posVals = posVals == null ? null : posVals.clone();
	}

	/** Getter-Method. **/
	protected final Object getToSet() {
		return this.toSet;
	}

	/** Setter-Method. **/
	protected final void setToSet(final Object toSet) {
		this.toSet = toSet;
	}
}
