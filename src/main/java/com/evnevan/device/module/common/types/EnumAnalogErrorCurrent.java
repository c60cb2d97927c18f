/*
 * Each constant is a selection key through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Current an analog output drives in case of an error: 3.5 mA or 22.6 mA.
 */
public enum EnumAnalogErrorCurrent implements IEnumSelectionKey {

    CURRENT_35,
    CURRENT_226;
}
