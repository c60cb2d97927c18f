package com.evnevan.device.module.common.types;

/**
 * Display loop chosen as the MID (legal) loop.
 */
public enum EnumMidLoop {

    MIN,
    MEDIUM,
    MAX,
    CUSTOM;
}
