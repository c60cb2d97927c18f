/*
 * Maps the class of a startup failure to a message constant, whose name doubles as its i18n key.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;

/**
 * Messages of a failed start of the application; each constant's name is its i18n key.
 */
public enum EnumBootErrorMessage {

    /** The application was started while it is still running. */
    MSG_ALREADY_STARTED(AlreadyStartedException.class),
    /** Any other failure. */
    MSG_UNEXPECTED_ERROR(null);

    /**
     * Null marks the catch-all constant, which the lookup loop never matches.
     */
    private final Class<? extends Throwable> exceptionClass;

    EnumBootErrorMessage(final Class<? extends Throwable> exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    /**
     * @param exceptionClass class of the failure of the start
     * @return the message for that failure, {@link #MSG_UNEXPECTED_ERROR} for a failure without a message of its own
     */
    public static EnumBootErrorMessage getFromExceptionClass(final Class<? extends Throwable> exceptionClass) {
        // Constants are checked in declaration order, and the first whose class equals or is a
        // supertype of the given class wins. A subclass of AlreadyStartedException therefore gives
        // MSG_ALREADY_STARTED, while a null class always falls through to MSG_UNEXPECTED_ERROR.
        for (final EnumBootErrorMessage message : values()) {
            if (message.exceptionClass != null && exceptionClass != null
                    && message.exceptionClass.isAssignableFrom(exceptionClass)) {
                return message;
            }
        }
        return MSG_UNEXPECTED_ERROR;
    }
}
