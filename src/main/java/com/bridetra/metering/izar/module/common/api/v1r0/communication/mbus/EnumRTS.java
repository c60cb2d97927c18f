/*
 * Two RTS line states, with a name lookup that returns null when nothing matches.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

public enum EnumRTS {
    SET,
    CLEAR;

    /**
     * @param code name of a constant, surrounding blanks are ignored
     * @return the constant of the given name (the code), or null
     */
    public static EnumRTS getFromCode(final String code) {
        if (code != null) {
            for (final EnumRTS value : values()) {
                // Exact, case-sensitive match after trimming, so "CLEAR " finds CLEAR but "clear"
                // gives null.
                if (value.name().equals(code.trim())) {
                    return value;
                }
            }
        }
        return null;
    }
}
