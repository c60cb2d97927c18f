/*
 * Describes receiver radio modules. Each constant ties a text description to the one transmission
 * type it supports and to a fixed, read-only list of encodings. getFromCode maps a stored name
 * back to a constant by an exact, case-sensitive match after trimming.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Types of radio modules of receivers, with the transmission type they support and its encodings.
 */
public enum EnumModuleType {
    /**
     * R3 supports the R3 transmission type and the R3_C2_A and R3_T1 encodings, and getEncodings
     * returns them in exactly this order.
     */
    R3("R3 radio module", EnumTransmissionType.R3, EnumTransmissionEncoding.R3_C2_A, EnumTransmissionEncoding.R3_T1);

    private final String description;

    private final EnumTransmissionType supportedType;

    private final List<EnumTransmissionEncoding> encodings;

    EnumModuleType(final String description, final EnumTransmissionType supportedType,
                   final EnumTransmissionEncoding... encodings) {
        this.description = description;
        this.supportedType = supportedType;
        // Wrapping the varargs array makes the list read-only, so callers cannot change a module's
        // encodings; add or remove throws UnsupportedOperationException.
        this.encodings = Collections.unmodifiableList(Arrays.asList(encodings));
    }

    public String getDescription() {
        return this.description;
    }

    public EnumTransmissionType getSupportedType() {
        return this.supportedType;
    }

    /**
     * @return the encodings the module receives, unmodifiable
     */
    public List<EnumTransmissionEncoding> getEncodings() {
        return this.encodings;
    }

    /**
     * @param code name of a module type, surrounding blanks are ignored
     * @return the module type, or null
     */
    public static EnumModuleType getFromCode(final String code) {
        if (code != null) {
            for (final EnumModuleType type : values()) {
                // The match is on name() and is case-sensitive: " R3 " finds R3, but "r3" falls
                // through to null.
                if (type.name().equals(code.trim())) {
                    return type;
                }
            }
        }
        return null;
    }
}
