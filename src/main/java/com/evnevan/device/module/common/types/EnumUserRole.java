/*
 * Each role, ERROR included, is a selection key through IEnumSelectionKey, keyed by the enum and
 * constant names.
 */
package com.evnevan.device.module.common.types;

/**
 * Role of the user who made an entry in the legal log of the meter; ERROR for an unknown or
 * combined role.
 */
public enum EnumUserRole implements IEnumSelectionKey {

    MANUFACTURER,
    UTILITY,
    TECHNICAL_SERVICE,
    LABORATORY,
    REPAIR,
    ERROR;
}
