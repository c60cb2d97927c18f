/*
 * Plain constants for encryption modes, including NONE and UNKNOWN; no data or methods are
 * attached.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

public enum EnumEncryptionMode {
    AES_CBC_IV,
    AES_CBC_KDF,
    DES_CBC,
    DES_CBC_IV,
    LFSR,
    NONE,
    UNKNOWN;
}
