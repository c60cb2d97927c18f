package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Exception containing the parameter.
 * 
 */
@Keep
public class ParameterException extends GeneralException {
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
	public ParameterException(final IParameter pParameter, final EnumParameterErrorMessage pEnumErrorCode) {
		// The parameter is passed to the superclass as the note argument for the error message,
		// and it is also stored for getParameter.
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
	 *            Existing Throwable that caused this exception.
	 */
	public ParameterException(final IParameter pParameter, final EnumParameterErrorMessage pEnumErrorCode, final Throwable pCause) {
		// Unlike the constructor above, this one does not pass the parameter as a note argument.
		// It is only stored, so the message gets no parameter argument.
		super(pEnumErrorCode, pCause);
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
