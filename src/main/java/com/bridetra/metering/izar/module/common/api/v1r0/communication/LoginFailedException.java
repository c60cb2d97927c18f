/*
 * Checked exception with no message or cause of its own, raised when a login attempt fails.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * if login failed
 */
@Keep
public class LoginFailedException extends Exception {

    private static final long serialVersionUID = 3852120018139688832L;

}
