/*
 * Three choices: keep the existing security level, the default one or a special one.
 */
package com.bridetra.metering.izar.module.internal.utils.enums;

public enum EnumDeviceSecurityLevel {
    KEEP_EXISTING,
    OVERWRITE_WITH_DEFAULT,
    OVERWRITE_WITH_SPECIAL;
}
