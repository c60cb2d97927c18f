/*
 * Plain constants for CRC handling, with no fields or behaviour of their own.
 */
package com.bridetra.metering.izar.module.common.api.v1r0;

public enum EnumCrcMode {
    AUTO,
    UNKNOWN,
    WITH,
    WITHOUT;
}
