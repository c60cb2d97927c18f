package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

/**
 * A transport a peer allows.
 */
public enum DmEnumTransport {
  // The schema's values are not in the tree; none is used by the code.
  ;
}
