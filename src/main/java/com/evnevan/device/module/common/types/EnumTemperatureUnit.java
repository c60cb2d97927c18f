/*
 * Both units are selection keys through IEnumSelectionKey, keyed by the enum and constant names.
 */
package com.evnevan.device.module.common.types;

/**
 * Unit of temperature values.
 */
public enum EnumTemperatureUnit implements IEnumSelectionKey {

    CELSIUS,
    FAHRENHEIT;
}
