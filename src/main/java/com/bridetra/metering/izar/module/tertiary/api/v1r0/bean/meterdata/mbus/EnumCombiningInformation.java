/*
 * Holds combining information values read from receiver meta data, with parse turning a meta data
 * text into a constant.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.mbus;

/**
 * Combining information that a receiver reports in the meta data of wireless M-Bus sensor data (key
 * R4_COMBINING_INFO_METADATA_KEY of the tertiary reader).
 * <p>
 * The values are not in the tree and no code names one, so no constant is defined yet and {@link #parse(String)}
 * leaves the information unset.
 */
public enum EnumCombiningInformation {
    /**
     * The semicolon ends an empty constant list, which Java requires before the static method
     * below.
     */
    ;

    /**
     * @param value meta data value, the constant name in any case
     * @return the constant, null for null or an unknown value
     */
    public static EnumCombiningInformation parse(final String value) {
        if (value != null) {
            for (final EnumCombiningInformation info : values()) {
                // Trims the input and ignores case when comparing it with constant names.
                if (info.name().equalsIgnoreCase(value.trim())) {
                    return info;
                }
            }
        }
        return null;
    }
}
