/*
 * Lists manual-meter media, each with the type byte that EnumMBusDeviceType gives the matching
 * constant; for example, GAS is 0x03 and COLD is 0x0A, the byte of COOLING_OUTLET.
 */
package com.bridetra.metering.izar.system.data.devicetype.entity;

/**
 * Media a manually read meter can have, each with the M-Bus device type that stands for it.
 */
public enum Medium {
    HEAT(0x04),
    WATER(0x07),
    GAS(0x03),
    POWER(0x02),
    COLD(0x0A),
    OTHER(0x00);

    private final int standardType;

    Medium(final int standardType) {
        this.standardType = standardType;
    }

    /**
     * @param code name of a medium
     * @return the medium, or null
     */
    public static Medium getFromCode(final String code) {
        if (code != null) {
            for (final Medium medium : values()) {
                // The code is trimmed but matched case-sensitively, so " GAS " finds GAS while
                // "gas" gives null.
                if (medium.name().equals(code.trim())) {
                    return medium;
                }
            }
        }
        return null;
    }

    /**
     * @param medium a medium, null stands for OTHER
     * @return the M-Bus device type of the medium
     */
    public static Integer getStandardTypeFromMedium(final Medium medium) {
        // The result is boxed but never null, because a null medium falls back to OTHER's 0x00.
        return medium == null ? OTHER.standardType : medium.standardType;
    }
}
