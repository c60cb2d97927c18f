/*
 * Enumerates licence providers; DM_V2 is the only constant.
 */
package com.bridetra.metering.myizar.common.api.v1r0.utils;

/**
 * The provider of a licence; the name is reported by the licence helpers.
 */
public enum EnumLicProvider {
  DM_V2
}
