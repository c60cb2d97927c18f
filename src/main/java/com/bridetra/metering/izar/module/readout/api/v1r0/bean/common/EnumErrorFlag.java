/*
 * Constants for the error and alarm flags of a device, plus NO_ALARM and UNKNOWN. getFromCode maps
 * a flag name given as text back to its constant.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

public enum EnumErrorFlag {
    APPLICATION_ERROR,
    BACKFLOW,
    BACKFLOW_HIST,
    BATTERY,
    BLOCKED,
    COMMUNICATION,
    LEAKAGE,
    LEAKAGE_HIST,
    MAIN_HW,
    MAIN_SW,
    MANIPULATION,
    MANIPULATION_HIST,
    MINOR_HW,
    MINOR_SW,
    NO_ALARM,
    OVERFLOW,
    OVERFLOW_HIST,
    TEMP_SENSOR,
    UNCLIPPED,
    UNCLIPPED_HIST,
    UNDERFLOW,
    UNKNOWN;

    /**
     * @param code name of a constant, surrounding blanks are ignored
     * @return the constant of the given name (the code), or null
     */
    public static EnumErrorFlag getFromCode(final String code) {
        if (code != null) {
            for (final EnumErrorFlag value : values()) {
                // The match is case-sensitive after trimming. " BATTERY " gives BATTERY, "battery"
                // gives null, and an unknown code also gives null rather than UNKNOWN.
                if (value.name().equals(code.trim())) {
                    return value;
                }
            }
        }
        return null;
    }
}
