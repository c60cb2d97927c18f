/*
 * Plain constants for the frame format, with no fields or behaviour of their own.
 */
package com.bridetra.metering.izar.module.common.api.v1r0;

public enum EnumFrameFormat {
    A,
    AUTO,
    B,
    UNKNOWN;
}
