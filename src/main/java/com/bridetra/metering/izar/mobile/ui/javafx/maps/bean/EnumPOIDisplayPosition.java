/*
 * Maps each placement choice of the map to a fixed string code and back for the map parameters,
 * with DEVICE as the fallback for a null or unknown code. Declaration order is also the order the
 * map's placement button cycles through: DEVICE, BEST_READING, BOTH, then DEVICE again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.bean;

/**
 * Where the map places a metering point: at the device's position, at the position of its best
 * reading, or at both; the map parameters store the code.
 */
public enum EnumPOIDisplayPosition {

    /** At the device's position. */
    DEVICE("device"),
    /** At the position of the best reading. */
    BEST_READING("bestReading"),
    /** At both positions. */
    BOTH("both");

    /**
     * Persisted form of the constant; changing a literal makes parameters stored earlier read back
     * as DEVICE.
     */
    private final String code;

    EnumPOIDisplayPosition(final String code) {
        this.code = code;
    }

    /** @return the code stored in the map parameters */
    public String getCode() {
        return code;
    }

    /**
     * @param code a stored code
     * @return the matching constant; {@link #DEVICE} for an unknown or missing code
     */
    public static EnumPOIDisplayPosition getFromCode(final String code) {
        for (final EnumPOIDisplayPosition value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return DEVICE;
    }
}
