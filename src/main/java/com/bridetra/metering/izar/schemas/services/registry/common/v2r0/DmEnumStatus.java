/*
 * OK is the only status constant, as in v1r0, and other names are rejected.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v2r0;

/**
 * The status of a registry response.
 */
public enum DmEnumStatus {
  OK
}
