/*
 * Only the names matter for matching the API key usages, so renaming one breaks it.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v1r0;

/**
 * What a key or certificate is used for; the constants match the tertiary API's key usages by name.
 */
public enum DmEnumKeyUsage {
  CIPHER,
  CIPHER_SIGN,
  SIGN
}
