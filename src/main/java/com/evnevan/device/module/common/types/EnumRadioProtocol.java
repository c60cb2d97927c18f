package com.evnevan.device.module.common.types;

/**
 * Radio protocol a meter transmits with.
 */
public enum EnumRadioProtocol {

    PRIOS,
    REAL_DATA,
    OPEN_METERING;
}
