/*
 * Reports a failed profile storage operation, carrying an EnumProfileErrorMessage chosen by the
 * caller and, through the second constructor, the lower-level failure as its cause.
 */
package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralException;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * 
 * 
 * Exception of the ProfileStorage.
 * 
 */
@Keep
public class ProfileStorageException extends GeneralException {

    private static final long serialVersionUID = 4546644307656402783L;

    public ProfileStorageException(EnumProfileErrorMessage enumMessage) {
        super(enumMessage);
    }

    /**
     * Use this form when wrapping another exception, so its stack trace stays reachable.
     */
    public ProfileStorageException(EnumProfileErrorMessage enumMessage, Throwable cause) {
        super(enumMessage, cause, new Object[0]);
    }

}
