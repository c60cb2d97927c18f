package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Exception containing the parameter.
 * 
 */
@Keep
public class ParameterRuntimeException extends GeneralRuntimeException {
	private static final long serialVersionUID = -2931634879139128320L;

	/**
	 * Transient, so the parameter is not serialized. After deserialization, getParameter returns
	 * null.
	 */
	private transient IParameter parameter = null;

	/**
	 * Constructor.
	 * 
	 * @param pParameter
	 *            The parameter.
	 * @param pEnumErrorCode
	 *            Enumeration that represents an error in a specific subsystem that uses a specific stack; it is needed to
	 *            construct the complete error code.
	 */
	public ParameterRuntimeException(final IParameter pParameter, final EnumParameterErrorMessage pEnumErrorCode) {
		// The parameter is used both as the note argument for the error message and as the stored
		// value for getParameter.
		super(pEnumErrorCode, pParameter);
		parameter = pParameter;
	}

	/**
	 * Constructor.
	 * 
	 * @param pParameter
	 *            The parameter.
	 * @param pEnumErrorCode
	 *            Enumeration that represents an error in a specific subsystem that uses a specific stack; it is needed to
	 *            construct the complete error code.
	 * @param pCause
	 *            Existing Throwable that caused this {@link GeneralRuntimeException}.
	 */
	public ParameterRuntimeException(final IParameter pParameter, final EnumParameterErrorMessage pEnumErrorCode, final Throwable pCause) {
		// Unlike ParameterException, the constructor with a cause still passes the parameter on as
		// a note argument.
		super(pEnumErrorCode, pCause, pParameter);
		parameter = pParameter;
	}

	/**
	 * Gets the value of the parameter property.
	 * 
	 * @return The value of the parameter property.
	 */
	public IParameter getParameter() {
		return parameter;
	}

}
