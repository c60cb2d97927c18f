/*
 * Checked login failure holding only an error code, so its message is the code name plus a
 * trailing space.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.exception;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class LoginException extends GeneralException {

	private static final long serialVersionUID = -4922184751925339836L;

	public LoginException(final IEnumErrorCode<?> errorCode) {
		super(errorCode);
	}
	
}
