/*
 * Plain enumeration of three header kinds, LONG, NONE and SHORT, without fields.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

public enum EnumHeaderType {
    LONG,
    NONE,
    SHORT;
}
