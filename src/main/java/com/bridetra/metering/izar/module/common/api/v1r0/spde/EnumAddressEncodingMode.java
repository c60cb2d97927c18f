/*
 * Three address encoding modes, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.spde;

public enum EnumAddressEncodingMode {
    AUTO,
    ALWAYS_MBUS,
    ALWAYS_MNE;
}
