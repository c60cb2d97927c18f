/*
 * The four kinds, UNDEFINED included, are selection keys through IEnumSelectionKey.
 */
package com.evnevan.device.module.common.types;

/**
 * Kind of number held in the ownership number field.
 */
public enum EnumOwnershipNumberType implements IEnumSelectionKey {

    UNDEFINED,
    OWNERSHIP_NUMBER,
    METER_POINT_ID,
    FROM_METER;
}
