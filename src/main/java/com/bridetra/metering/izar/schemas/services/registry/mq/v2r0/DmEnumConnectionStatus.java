/*
 * ONLINE is the only connection status, as in v1r0, and other names are rejected.
 */
package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

/**
 * Whether a peer is connected to the registry.
 */
public enum DmEnumConnectionStatus {
  ONLINE
}
