package com.bridetra.metering.izar.module.common.api.v1r0.hexstring;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Unchecked exception whose error codes are limited to EnumHexStringErr.
 */
@Keep
public class HexStringException extends GeneralRuntimeException {

	private static final long serialVersionUID = -2233798118499484875L;

	/**
	 * Creates a general exception with a propriate non-textual
	 * error code.
	 * 
	 * @param errorCode     the non-text error code.
	 */
	public HexStringException(final EnumHexStringErr errorCode) {
		// The superclass receives an empty varargs array, so the argument list starts empty.
		super(errorCode);
	}

	/**
	 * Creates a general exception with a propriate non-textual
	 * error code.
	 * 
	 * @param errorCode     the non-text error code.
	 * @param arguments     the arguments of the exception for
	 *                      later detailed describing the reason
	 *                      of the exception.
	 */
	public HexStringException(final EnumHexStringErr errorCode, final Object... arguments) {
		super(errorCode, arguments);
	}

	/**
	 * Creates a general exception with a propriate non-textual
	 * error code and a caused exception to put hierarchically
	 * another exception but do not in inherit from it.
	 * 
	 * @param errorCode       the non-text error code.
	 * @param caused          the caused exception at a lower
	 *                        level.
	 */
	public HexStringException(
			final EnumHexStringErr errorCode,
			final Throwable caused) {
		// Overload resolution prefers this constructor whenever the second argument is a
		// Throwable. A throwable is therefore taken as the cause, not as a message argument.
		super(errorCode, caused, new Object[0]);
	}

	/**
	 * Creates a general exception with a propriate non-textual
	 * error code and a caused exception to put hierarchically
	 * another exception but do not in inherit from it.
	 * 
	 * @param errorCode       the non-text error code.
	 * @param caused          the caused exception at a lower
	 *                        level.
	 * @param arguments       the arguments of the exception for
	 *                        later detailed describing the reason
	 *                        of the exception.
	 */
	public HexStringException(
			final EnumHexStringErr errorCode,
			final Throwable caused,
			final Object... arguments) {
		super(errorCode, caused, arguments);
	}
	
}
