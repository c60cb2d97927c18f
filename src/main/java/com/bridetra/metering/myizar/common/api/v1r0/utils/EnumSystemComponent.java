/*
 * Two constants, one per platform; renaming either changes the text its name() yields.
 */
package com.bridetra.metering.myizar.common.api.v1r0.utils;

/**
 * The software a licence or update request is made for; the name is sent as the device type and
 * names the system component of an update.
 */
public enum EnumSystemComponent {
  IZAR_MOBILE_2__WINDOWS,
  IZAR_MOBILE_2__ANDROID
}
