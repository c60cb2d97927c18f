/*
 * Maps the content bits of a frame to a content type and adds DO_NOT_REDUCE, which no bit value
 * produces.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

/**
 * Content of a message as given by the content bits of the configuration field: 0 standard data, 1 static
 * (complete) data. DO_NOT_REDUCE marks a frame whose data must be kept as it is.
 */
public enum EnumFrameContentType {
    DO_NOT_REDUCE,
    STANDARD,
    STATIC;

    /**
     * @param value the content bits
     * @return STANDARD for 0, STATIC for 1, otherwise null
     */
    public static EnumFrameContentType ofValue(final int value) {
        switch (value) {
            case 0:
                return STANDARD;
            case 1:
                return STATIC;
            // Any other value, for example 2, yields null, and DO_NOT_REDUCE is never returned
            // here, so callers must handle null.
            default:
                return null;
        }
    }
}
