/*
 * FDC_WIRELESS is the only constant, whereas the v1r0 type has MDC instead.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v2r0;

/**
 * The type of a data concentrator.
 */
public enum DmEnumDcType {
  FDC_WIRELESS
}
