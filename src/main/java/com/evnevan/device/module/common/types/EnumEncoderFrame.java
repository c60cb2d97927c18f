package com.evnevan.device.module.common.types;

/**
 * Frame of the encoder output of a meter.
 */
public enum EnumEncoderFrame {

    STANDARD,
    BRIDETRA_METERING,
    CUSTOM;
}
