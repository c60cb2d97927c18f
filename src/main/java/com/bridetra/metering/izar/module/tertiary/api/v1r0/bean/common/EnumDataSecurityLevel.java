/*
 * Levels of data protection: asymmetric or pre-shared symmetric ciphering, signing, or none.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

public enum EnumDataSecurityLevel {
    CIPHERED_ASYM_128B,
    CIPHERED_ASYM_128B_SIGNED_2048,
    CIPHERED_SYM_PSK_128B,
    NONE;
}
