package com.bridetra.metering.izar.schemas.services.registry.common.v1r0;

/**
 * The hash algorithm of a message hash.
 */
public enum DmEnumHashType {
  // The schema's values are not in the tree; none is used by the code.
  ;
}
