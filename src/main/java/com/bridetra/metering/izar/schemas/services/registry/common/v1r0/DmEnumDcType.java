/*
 * MDC is the only constant, and Enum.valueOf throws IllegalArgumentException for any other name.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v1r0;

/**
 * The type of a data concentrator.
 */
public enum DmEnumDcType {
  MDC
}
