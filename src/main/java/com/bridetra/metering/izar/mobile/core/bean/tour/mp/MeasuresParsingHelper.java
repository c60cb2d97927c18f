/*
 * Static helper for token-by-token parsing that checks each token against the expected one.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.UnexpectedTokenException;

public final class MeasuresParsingHelper {

    private MeasuresParsingHelper() {
    }

    public static void check(String token, String awaited) throws UnexpectedTokenException {
        // A null token fails the check. Awaited END with found X gives the message "END awaited,
        // found X".
        if (!awaited.equals(token)) {
            String message = new StringBuilder().append(awaited).append(" awaited, found ").append(token).toString();
            throw new UnexpectedTokenException(message);
        }
    }
}
