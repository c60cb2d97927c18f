package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * DeviceRuntimeException is the general device runtime exception.
 * 
 */
@Keep
public class DeviceRuntimeException extends GeneralRuntimeException {
	private static final long serialVersionUID = -3509479603718578220L;

	/**
	 * Constructs a new {@link DeviceRuntimeException} with the specified error code and optional arguments.
	 * 
	 * @param pEnumErrorCode
	 *            Enumeration that represents an error in a specific subsystem that uses a specific stack; it is needed to
	 *            construct the complete error code.
	 * @param pVarArgs
	 *            An optional set of arguments.
	 */
	public DeviceRuntimeException(final IEnumErrorCode<?> pEnumErrorCode, final Object... pVarArgs) {
		super(pEnumErrorCode, pVarArgs);
	}

	/**
	 * Constructs a new {@link DeviceRuntimeException} with the specified error code, cause, and optional arguments.
	 * 
	 * @param pEnumErrorCode
	 *            Enumeration that represents one particular error message; it is needed to construct the complete error code.
	 * @param pCause
	 *            Existing Throwable that caused this {@link GeneralRuntimeException}.
	 * @param pVarArgs
	 *            An optional set of arguments.
	 */
	public DeviceRuntimeException(final IEnumErrorCode<?> pEnumErrorCode, final Throwable pCause, final Object... pVarArgs) {
		super(pEnumErrorCode, pCause, pVarArgs);
	}
}
