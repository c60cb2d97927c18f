/*
 * Plain status values of a connection service, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

public enum EnumConnectionServiceStatus {
    ERROR,
    EXTERNAL_RESERVED,
    NOT_RESERVED,
    RESERVED,
    UNKNOWN;
}
