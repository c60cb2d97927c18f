package com.bridetra.metering.izar.module.config.basic.impl.bean.model;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.ConfigParamOut;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterMultiplicity;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.measure.Unit;

/**
 * A ConfigParamOut implementation delivered as return from module services.
 *
 * <p>
 * <b>Note:</b>
 * <ul>
 * <li>ConfigParamOutImpl is immutable.
 * </ul>
 *
 * <p>
 * ConfigParamOutImpl has the following behaviour:
 * <ul>
 * <li>All returned Lists are unmodifiable!
 * </ul>
 *
 * @param <T>
 *            The type of the actual value of the parameter, e.g.: String, BigDecimal, ...
 */
public class ConfigParamOutImpl<T> extends ConfigParamOut<T> {
	private final IParameter parameter;

	private final EnumParameterType type;

	private final EnumParameterMultiplicity multiplicity;

	private final T value;

	private final boolean active;

	private final boolean valid;

	private final boolean readOnly;

	/**
	 * Null when the parameter is inactive or no list was given; otherwise a private copy.
	 */
	private final List<T> possibleValue;

	private final Unit<?> unit;

	private final IEnumErrorCode<?> errorCode;

	/**
	 * Valid constructor.
	 *
	 * @param parameter
	 * @param type
	 * @param multiplicity
	 * @param value
	 * @param active
	 * @param readOnly
	 * @param valid
	 * @param possibleValue
	 * @param unit
	 * @param errorCode
	 */
	public ConfigParamOutImpl(final IParameter parameter, final EnumParameterType type, final EnumParameterMultiplicity multiplicity, final T value,
			final boolean active, final Boolean readOnly, final Boolean valid, final List<T> possibleValue, final Unit<?> unit,
			final IEnumErrorCode<?> errorCode) {
		// readOnly and valid are Boolean. For an active parameter a null one throws
		// NullPointerException on unboxing. For an inactive one they are never read, so null is
		// accepted.
		this.parameter = parameter;
		this.type = type;
		this.multiplicity = multiplicity;
		this.value = value;
		this.active = active;

		// An inactive parameter always reports valid and read-only, whatever was passed. For
		// example, active=false with readOnly=false still gives isReadOnly() true.
		this.valid = !active || valid;
		this.readOnly = !active || readOnly;

		// Only if (1) active and (2) possibleValue != null then fill the value of possibleValue.
		if (active && possibleValue != null) {
			// A copy, so later changes to the caller's list do not show through. Inactive
			// parameters never expose possible values.
			this.possibleValue = new ArrayList<>(possibleValue.size());
			this.possibleValue.addAll(possibleValue);
		}
		else {
			this.possibleValue = null;
		}

		this.unit = unit;
		this.errorCode = errorCode;
	}

	/** {@inheritDoc} **/
	@Override
	public IParameter getParameter() {
		return this.parameter;
	}

	/** {@inheritDoc} **/
	@Override
	public EnumParameterType getType() {
		return this.type;
	}

	/** {@inheritDoc} **/
	@Override
	public T getValue() {
		return this.value;
	}

	/** {@inheritDoc} **/
	@Override
	public boolean isActive() {
		return this.active;
	}

	/** {@inheritDoc} **/
	@Override
	public boolean isReadOnly() {
		return this.readOnly;
	}

	/** {@inheritDoc} **/
	@Override
	public boolean isValid() {
		return this.valid;
	}

	/** {@inheritDoc} **/
	@Override
	public List<T> getPossibleValue() {
		// Returns a fresh unmodifiable view on each call; null stays null.
		return this.possibleValue == null ? null : Collections.unmodifiableList(this.possibleValue);
	}

	/** {@inheritDoc} **/
	@Override
	public EnumParameterMultiplicity getMultiplicity() {
		return this.multiplicity;
	}

	/** {@inheritDoc} **/
	@Override
	public Unit<?> getUnit() {
		return this.unit;
	}

	/** {@inheritDoc} **/
	@Override
	public IEnumErrorCode<?> getErrorCode() {
		return this.errorCode;
	}
}
