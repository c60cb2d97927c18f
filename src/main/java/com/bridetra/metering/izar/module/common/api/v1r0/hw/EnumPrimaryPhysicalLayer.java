/*
 * Physical layers of a primary module, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.hw;

public enum EnumPrimaryPhysicalLayer {
    BT,
    ETHERNET,
    SERIAL;
}
