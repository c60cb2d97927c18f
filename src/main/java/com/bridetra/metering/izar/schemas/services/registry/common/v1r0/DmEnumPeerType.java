/*
 * CL_DC is the only peer role, and any other name is rejected by Enum.valueOf.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v1r0;

/**
 * The role of a peer at the registry.
 */
public enum DmEnumPeerType {
  CL_DC
}
