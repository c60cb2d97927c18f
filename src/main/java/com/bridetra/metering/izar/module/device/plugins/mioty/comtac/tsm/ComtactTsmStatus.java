/*
 * Six plain status constants with no fields; ordinals follow declaration order.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.comtac.tsm;

public enum ComtactTsmStatus {
    EARTH_CIRCUIT_1,
    EARTH_CIRCUIT_2,
    FUSE,
    LOW_BATTERY,
    SHORT_CIRCUIT_1,
    SHORT_CIRCUIT_2;
}
