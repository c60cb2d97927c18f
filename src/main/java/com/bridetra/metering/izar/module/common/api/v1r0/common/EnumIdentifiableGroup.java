/*
 * Plain identifiable device groups, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.common;

public enum EnumIdentifiableGroup {
    DATA_CONCENTRATOR,
    RADIO_2_WIREDMBUS_ADAPTER,
    RADIO_ADAPTER,
    SENSOR,
    SUB_DEVICE;
}
