/*
 * Pairs an error code with its message arguments and hands both to GeneralRuntimeException;
 * ParameterUnknownValueException builds on it with a fixed code.
 */
package com.bridetra.metering.izar.module.internal.iface.device.exception.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

/**
 * Thrown when a parameter value of a device model is not valid.
 */
public class ParameterValidationException extends GeneralRuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param errorCode error code
     * @param arguments arguments of the error message
     */
    public ParameterValidationException(final IEnumErrorCode<?> errorCode, final Object... arguments) {
        // Accepts any IEnumErrorCode, including EnumRamErrorMessage constants.
        super(errorCode, arguments);
    }
}
