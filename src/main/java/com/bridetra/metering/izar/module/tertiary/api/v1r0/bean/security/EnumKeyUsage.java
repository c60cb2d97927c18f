/*
 * What a key serves for: ciphering, signing, or both.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security;

public enum EnumKeyUsage {
    CIPHER,
    CIPHER_SIGN,
    SIGN;
}
