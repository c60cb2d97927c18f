/*
 * Plain constants for two-way communication modes, with NONE among them; no data is attached.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

public enum EnumTwoWayMode {
    MIOTY_STD,
    NONE,
    OMS_EXTENDED_FAST,
    OMS_FAST,
    OMS_SLOW;
}
