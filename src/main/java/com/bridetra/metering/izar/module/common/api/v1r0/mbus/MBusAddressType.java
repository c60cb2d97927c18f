/*
 * Two M-Bus addressing kinds, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.mbus;

public enum MBusAddressType {
    HARD_ADDRESS,
    SOFT_ADDRESS;
}
