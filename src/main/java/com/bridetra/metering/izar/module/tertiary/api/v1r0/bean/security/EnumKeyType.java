/*
 * Key algorithms and sizes: ECDSA 256, 384 or 512; RSA 2048 or 4096.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security;

public enum EnumKeyType {
    ECDSA_256,
    ECDSA_384,
    ECDSA_512,
    RSA_2048,
    RSA_4096;
}
