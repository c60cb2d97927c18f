/*
 * Runtime error for a parameter that does not support the given attribute; the attribute is stored
 * and appended as a message argument.
 */
package com.bridetra.metering.izar.module.config.basic.impl.bean.exception;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public class ParameterAttributeNotSupportedException extends ParameterRuntimeException {
	private static final long serialVersionUID = -3418929007630675680L;

	/**
	 * This field is transient, so it is not serialized and is null in a deserialized copy.
	 */
	private transient ParameterAttribute<?> attribute;

	public ParameterAttributeNotSupportedException(final IParameter parameter, final ParameterAttribute<?> attribute) {
		super(parameter, EnumParameterErrorMessage.PARAMETER_ATTRIBUTE_NOT_SUPPORTED);

		this.attribute = attribute;
		// The argument is added once, here; setAttribute later changes only the field, not the
		// arguments already recorded.
		super.addArgument(this.attribute);
	}

	/** Getter-Method. **/
	protected final ParameterAttribute<?> getAttribute() {
		return this.attribute;
	}

	/** Setter-Method. **/
	protected final void setAttribute(final ParameterAttribute<?> attribute) {
		this.attribute = attribute;
	}
}
