/*
 * Holds the same five names as the v1r0 key type, as a separate type in its own package.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v2r0;

/**
 * The type of a key or certificate; the constants match the tertiary API's key types by name.
 */
public enum DmEnumKeyType {
  ECDSA_256,
  ECDSA_384,
  ECDSA_512,
  RSA_2048,
  RSA_4096
}
