/*
 * Signals a failure while setting up profile storage; both constructors fix the message to
 * EnumProfileErrorMessage.INITIALIZATION, so callers choose only whether to attach a cause.
 */
package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * 
 * 
 * Error during initialization of the profile storage.
 * 
 */
@Keep
public class ProfileStorageInitializationException extends GeneralRuntimeException {

    private static final long serialVersionUID = 4546644207656402783L;

    public ProfileStorageInitializationException() {
        super(EnumProfileErrorMessage.INITIALIZATION);
    }

    /**
     * Use this form to keep the underlying failure that stopped initialization.
     */
    public ProfileStorageInitializationException(Throwable cause) {
        super(EnumProfileErrorMessage.INITIALIZATION, cause, new Object[0]);
    }

}
