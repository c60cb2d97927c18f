/*
 * Exception for failed M-Bus communication. Its reason is a constant of the nested enum and is
 * handed, together with message arguments, to GeneralException.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.exception;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Thrown when an M-Bus communication cannot be carried out.
 */
@Keep
public class MBusCommunicationException extends GeneralException {

    /**
     * Fixed serialization version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Reasons of an M-Bus communication failure.
     */
    @Keep
    public enum EnumMBusCommunicationExceptionMessage implements IEnumErrorCode<EnumMBusCommunicationExceptionMessage> {
        /** No device is selected to talk to. */
        NO_DEVICE_DEFINED
    }

    /**
     * @param errorCode reason of the failure
     * @param arguments arguments of the error message
     */
    public MBusCommunicationException(final EnumMBusCommunicationExceptionMessage errorCode, final Object... arguments) {
        // Passes the reason and arguments unchanged to GeneralException; this class adds no fields
        // of its own.
        super(errorCode, arguments);
    }
}
