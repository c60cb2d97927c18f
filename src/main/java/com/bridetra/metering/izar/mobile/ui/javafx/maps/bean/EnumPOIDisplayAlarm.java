/*
 * Maps each alarm-marking choice of the map to a fixed string code and back, so the choice can be
 * written to the map parameters and read again; getFromCode walks the constants in declaration
 * order and falls back to ALL when nothing matches.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.bean;

/**
 * Which alarms the map marks on its metering points; the map parameters store the code.
 */
public enum EnumPOIDisplayAlarm {

    /** Alarms of every severity. */
    ALL("all"),
    /** Alarms of high and medium severity. */
    HIGH_AND_MEDIUM("highAndMedium"),
    /** Alarms of high severity. */
    HIGH("high"),
    /** No alarms. */
    NO_ALARMS("noAlarms");

    private final String code;

    EnumPOIDisplayAlarm(final String code) {
        this.code = code;
    }

    /** @return the code stored in the map parameters */
    public String getCode() {
        return code;
    }

    /**
     * @param code a stored code
     * @return the matching constant; {@link #ALL} for an unknown or missing code
     */
    public static EnumPOIDisplayAlarm getFromCode(final String code) {
        for (final EnumPOIDisplayAlarm value : values()) {
            // Each code is a non-null literal, so a null argument matches no constant and ends at
            // the fallback instead of throwing.
            if (value.code.equals(code)) {
                return value;
            }
        }
        return ALL;
    }
}
