/*
 * Names the actions a command can carry and turns a text code back into an action, matching
 * constant names exactly after trimming.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action;

public enum EnumIzarAction {
    TDP_IMPORT;

    /**
     * @param code name of a constant, surrounding blanks are ignored
     * @return the constant of the given name (the code), or null
     */
    public static EnumIzarAction getFromCode(final String code) {
        // The match is case-sensitive: " TDP_IMPORT " matches, but "tdp_import" gives null.
        if (code != null) {
            for (final EnumIzarAction value : values()) {
                if (value.name().equals(code.trim())) {
                    return value;
                }
            }
        }
        return null;
    }
}
