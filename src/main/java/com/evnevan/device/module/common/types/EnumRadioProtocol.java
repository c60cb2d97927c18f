/*
 * Each protocol is a selection key through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Radio protocol a meter transmits with.
 */
public enum EnumRadioProtocol implements IEnumSelectionKey {

    PRIOS,
    REAL_DATA,
    OPEN_METERING;
}
