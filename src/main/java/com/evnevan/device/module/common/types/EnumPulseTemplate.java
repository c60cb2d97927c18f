/*
 * Both choices are selection keys through IEnumSelectionKey, keyed by the enum and constant names.
 */
package com.evnevan.device.module.common.types;

/**
 * Template for the pulse outputs: a predefined set or a custom one.
 */
public enum EnumPulseTemplate implements IEnumSelectionKey {

    IZAR_BE_PULSE,
    CUSTOM;
}
