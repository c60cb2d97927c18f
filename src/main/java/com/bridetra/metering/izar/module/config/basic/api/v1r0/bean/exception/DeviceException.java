package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

/**
 * DeviceException is the general device exception
 * 
 */
@Keep
public class DeviceException extends GeneralException {
	private static final long serialVersionUID = -3509479603718578220L;

	/**
	 * Constructor.
	 * 
	 * @param pEnumErrorCode
	 *            The enumeration containing the error code and message.
	 */
	public DeviceException(final IEnumErrorCode<?> pEnumErrorCode) {
		super(pEnumErrorCode);
	}

	/**
	 * Constructor.
	 * 
	 * @param pEnumErrorCode
	 *            The enumeration containing the error code and message.
	 * @param pCause
	 *            A pre-existing Throwable (usually Exception) that is being encapsulated as the source of this exception.
	 */
	public DeviceException(final IEnumErrorCode<?> pEnumErrorCode, final Throwable pCause) {
		super(pEnumErrorCode, pCause);
	}

	/**
	 * Generic exception for IOExceptions.
	 * 
	 * @param pCause
	 *            The exception cause.
	 */
	public DeviceException(final IOException pCause) {
		super(EnumDeviceErrorMessage.COMMUNICATION_FAILED, pCause);
	}

	/**
	 * Constructor which accepts varargs.
	 * 
	 * @param pEnumErrorCode
	 *            The enumeration containing the error code and message.
	 * @param pVarArgs
	 *            An optional list of note arguments.
	 */
	public DeviceException(final IEnumErrorCode<?> pEnumErrorCode, final Object... pVarArgs) {
		super(pEnumErrorCode, pVarArgs);
	}
}
