/*
 * Status levels OK, WARN and ERROR, with a lookup from their text names.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

public enum EnumIzarStatus {
    OK,
    WARN,
    ERROR;

    /**
     * @param code name of a constant, surrounding blanks are ignored
     * @return the constant of the given name (the code), or null
     */
    public static EnumIzarStatus getFromCode(final String code) {
        if (code != null) {
            for (final EnumIzarStatus value : values()) {
                // Exact, case-sensitive name match after trimming: " WARN" gives WARN, while
                // "warn" and null give null.
                if (value.name().equals(code.trim())) {
                    return value;
                }
            }
        }
        return null;
    }
}
