/*
 * Each constant is a selection key through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Frame of the encoder output of a meter.
 */
public enum EnumEncoderFrame implements IEnumSelectionKey {

    STANDARD,
    BRIDETRA_METERING,
    CUSTOM;
}
