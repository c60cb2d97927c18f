/*
 * Both sensor types are selection keys through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Type of the temperature sensors of a heat meter.
 */
public enum EnumTemperatureSensorType implements IEnumSelectionKey {

    PT_100,
    PT_500;
}
