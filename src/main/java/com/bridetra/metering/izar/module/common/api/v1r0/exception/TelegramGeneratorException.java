/*
 * Checked exception for telegram generation failures, carrying a message and optionally the
 * underlying cause, so callers must catch or declare it.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.exception;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Thrown when a telegram cannot be generated from the given data.
 */
@Keep
public class TelegramGeneratorException extends Exception {

    /**
     * Fixed serialization version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public TelegramGeneratorException(final String message) {
        super(message);
    }

    /**
     * @param message what went wrong
     * @param cause   cause
     */
    public TelegramGeneratorException(final String message, final Throwable cause) {
        // Keeping the cause lets getCause() and the stack trace show the original failure.
        super(message, cause);
    }
}
