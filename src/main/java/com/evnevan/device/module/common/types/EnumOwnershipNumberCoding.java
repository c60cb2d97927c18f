/*
 * Each constant is a selection key through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Coding of the ownership number in the meter.
 */
public enum EnumOwnershipNumberCoding implements IEnumSelectionKey {

    BCD,
    ASCII;
}
