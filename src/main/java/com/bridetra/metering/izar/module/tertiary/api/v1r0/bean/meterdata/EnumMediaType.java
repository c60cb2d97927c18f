/*
 * Media a sensor data record arrived over, each with the short text stored in the record and
 * looked up again by that text.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

/**
 * Media a TI2 sensor data record was received over; the short cut is the record's type attribute.
 * <p>
 * The short cut texts are not in the tree; these are assumed (lower case, as the other TI2 type texts).
 */
public enum EnumMediaType {
    HyGroupIrDA("hgirda"),
    LoRaWAN("lorawan"),
    Mioty_Fixed_MAC("mioty-fm"),
    Mioty_Variable_MAC("mioty-vm"),
    Wired_M_Bus("mbus"),
    Wireless_M_Bus("wmbus");

    /**
     * Distinct for each constant, so at most one constant matches a given text.
     */
    private final String shortCut;

    EnumMediaType(final String shortCut) {
        this.shortCut = shortCut;
    }

    /**
     * @return the text of the media type in a sensor data record
     */
    public String getShortCut() {
        return shortCut;
    }

    /**
     * @param shortCut type text of a sensor data record
     * @return the media type with this short cut, null for null or an unknown text
     */
    public static EnumMediaType findByShortCut(final String shortCut) {
        // Exact, case-sensitive comparison with no trimming: "wmbus" gives Wireless_M_Bus and
        // "WMBUS" gives null; a null input never equals a short cut, so it also gives null.
        for (final EnumMediaType type : values()) {
            if (type.shortCut.equals(shortCut)) {
                return type;
            }
        }
        return null;
    }
}
