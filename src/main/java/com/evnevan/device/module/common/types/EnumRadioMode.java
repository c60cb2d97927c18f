/*
 * Each mode is a selection key through IEnumSelectionKey, keyed by the enum and constant names.
 */
package com.evnevan.device.module.common.types;

/**
 * wireless M-Bus radio mode (EN 13757-4 modes C1, C2, T1, T2) or the R4 radio modes.
 */
public enum EnumRadioMode implements IEnumSelectionKey {

    C1,
    C2,
    T1,
    T2,
    R4,
    R4_PLUS;
}
