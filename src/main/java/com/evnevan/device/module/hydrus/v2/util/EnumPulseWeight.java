package com.evnevan.device.module.hydrus.v2.util;

/**
 * Pulse weight of a Hydrus 2 pulse output in cubic metres per pulse (M3_1 = 1 m3, M3_0001 = 0.001
 * m3), or UNSET.
 */
public enum EnumPulseWeight {

    UNSET,
    M3_1,
    M3_01,
    M3_001,
    M3_0001;
}
