/*
 * Checked IOException subtype adding no state; only the implicit no-argument constructor exists.
 */
package com.bridetra.metering.izar.module.internal.utils.exception;

import java.io.IOException;

public class SetMBusBaudrateException extends IOException {

    /**
     * serial version uid
     */
    private static final long serialVersionUID = 5466331268567983176L;
}
