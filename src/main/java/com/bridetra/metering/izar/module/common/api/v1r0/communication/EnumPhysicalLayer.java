/*
 * Physical connection kinds, with a lookup that never returns null and falls back to BLUETOOTH for
 * anything it cannot match.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

public enum EnumPhysicalLayer {
    BLUETOOTH,
    ETHERNET,
    NFC,
    SERIAL,
    SERIAL_MODEM,
    USB;

    /**
     * @param code name of a constant, surrounding blanks are ignored
     * @return the constant of the given name (the code), or BLUETOOTH for a missing or unknown code
     *         (the communication settings store BLUETOOTH for an unset layer)
     */
    public static EnumPhysicalLayer getFromCode(final String code) {
        if (code != null) {
            for (final EnumPhysicalLayer value : values()) {
                // The comparison is exact and case-sensitive after trimming, so "usb" does not
                // match USB.
                if (value.name().equals(code.trim())) {
                    return value;
                }
            }
        }
        // An unknown code and a stored BLUETOOTH therefore give the same result, and callers
        // cannot tell them apart; a null code also lands here.
        return BLUETOOTH;
    }
}
