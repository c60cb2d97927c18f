package com.bridetra.metering.izar.schemas.services.registry.common.v2r0;

/**
 * The service a registration server identifies itself as.
 */
public enum DmEnumRegistrationServerType {
  // The schema's values are not in the tree; none is used by the code.
  ;
}
