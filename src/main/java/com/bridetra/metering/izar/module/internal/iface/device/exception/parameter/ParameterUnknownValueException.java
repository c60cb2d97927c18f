/*
 * Narrows ParameterValidationException so that callers give only the offending values and cannot
 * choose the error code.
 */
package com.bridetra.metering.izar.module.internal.iface.device.exception.parameter;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;

/**
 * Thrown when a raw or parameter value has no counterpart, e.g. a RAM value that no selection stands for.
 * The error code is {@link EnumParameterErrorMessage#VALUE_UNKNOWN}; the unknown values are its arguments.
 */
public class ParameterUnknownValueException extends ParameterValidationException {

    private static final long serialVersionUID = 1L;

    /**
     * @param values the unknown values
     */
    public ParameterUnknownValueException(final Object... values) {
        // An Object[] passed alone becomes the varargs array itself, so its elements become the
        // message arguments; a byte[] instead counts as a single argument.
        super(EnumParameterErrorMessage.VALUE_UNKNOWN, values);
    }
}
