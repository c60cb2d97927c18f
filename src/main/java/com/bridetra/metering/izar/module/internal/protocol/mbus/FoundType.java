package com.bridetra.metering.izar.module.internal.protocol.mbus;

/**
 * Plain enumeration of three outcomes, COLLISION, ERROR_GET_STANDARD and FOUND, without fields.
 */
public enum FoundType {
    COLLISION,
    ERROR_GET_STANDARD,
    FOUND;
}
