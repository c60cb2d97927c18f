/*
 * Maps each kind of device identification to a one-letter uid prefix. getByUid finds the kind by
 * testing the prefixes in declaration order and returns the first match.
 */
package com.bridetra.metering.izar.module.internal.readout.address;

/**
 * Kinds of device identifications, each marked by the prefix its uids start with.
 */
public enum EnumDmIdentificationAddressType {
    DIN("I"),
    FABRICATION("F"),
    IZAR_EUI64("M"),
    MANUAL("X"),
    MBUS("U"),
    MBUS_MANUFACTURER_SPECIFIC("V"),
    PRIMARY("Y"),
    RAW_SAPPEL("R"),
    SPDE("P");

    private final String prefix;

    EnumDmIdentificationAddressType(final String prefix) {
        this.prefix = prefix;
    }

    /**
     * @return the prefix of the uids of this kind
     */
    public String getPrefix() {
        return this.prefix;
    }

    /**
     * @return the number of characters of the prefix
     */
    public int getPrefixSize() {
        return this.prefix.length();
    }

    /**
     * @param uid a uid
     * @return the kind of identification the uid belongs to
     * @throws IllegalArgumentException if the uid is empty or its prefix is not known
     */
    public static EnumDmIdentificationAddressType getByUid(final String uid) {
        if (uid != null) {
            for (final EnumDmIdentificationAddressType type : values()) {
                // Each prefix is a single distinct letter, so at most one constant matches a given
                // uid.
                if (uid.startsWith(type.prefix)) {
                    return type;
                }
            }
        }
        // A null uid, an empty uid and an unknown first letter all end here.
        throw new IllegalArgumentException("No address type for uid " + uid);
    }
}
