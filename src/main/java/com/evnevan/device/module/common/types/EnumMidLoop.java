/*
 * Each constant is a selection key through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Display loop chosen as the MID (legal) loop.
 */
public enum EnumMidLoop implements IEnumSelectionKey {

    MIN,
    MEDIUM,
    MAX,
    CUSTOM;
}
