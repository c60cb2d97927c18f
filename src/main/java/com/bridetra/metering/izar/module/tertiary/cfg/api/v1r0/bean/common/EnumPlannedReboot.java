/*
 * Declares no constants, so a variable of this type can only hold null.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common;

public enum EnumPlannedReboot {
    ;
}
